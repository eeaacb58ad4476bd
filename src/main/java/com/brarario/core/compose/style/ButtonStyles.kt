/*
 * Defines the shared pill-shaped button composables. AccentButton, GhostButton and LabeledButton
 * each pick their colors, then hand them to TypedButton, which draws the circle-shaped clickable
 * box and sets inner padding from ButtonTypes. Most colors come from resolveColor, which returns
 * one of two color resources depending on the enabled flag. NormalButton is a shortcut into
 * AccentButton.
 */
package com.brarario.core.compose.style

import android.content.Context
import androidx.annotation.ColorRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import com.brarario.core.compose.style.models.ButtonTypes
import app.ui.util.UiHelpers

/**
 * Always calls AccentButton with NORMAL size and enabled = true, so callers cannot change the size
 * or enabled state through it.
 */
@Composable
fun NormalButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String
) {
    AccentButton(
        modifier = modifier,
        onClick = onClick,
        text = text,
        type = ButtonTypes.NORMAL,
        enabled = true
    )
}

/**
 * Takes the background, border and text colors each from an enabled/disabled resource pair through
 * resolveColor. The enabled flag only switches those colors here, and the text style is built from
 * the current Context.
 */
@Composable
fun AccentButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    type: ButtonTypes = ButtonTypes.NORMAL,
    enabled: Boolean = true
) {
    val context: Context = LocalContext.current
    val backgroundColor = resolveColor(2131100181, 2131100180, enabled)
    val borderColor = resolveColor(2131100187, 2131100186, enabled)

    TypedButton(
        modifier = modifier,
        borderColor = borderColor,
        backgroundColor = backgroundColor,
        type = type,
        onClick = { onClick() }
    ) {

        Text(
            text = text,
            color = resolveColor(2131100235, 2131100234, enabled),
            textAlign = TextAlign.Center,
            style = UiHelpers.createSmallTextStyle(context)
        )
    }
}

/**
 * Uses transparent background and border colors. The border stroke keeps its width, so the button
 * is the same size as the other variants, but only the text color varies with enabled.
 */
@Composable
fun GhostButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    type: ButtonTypes = ButtonTypes.NORMAL,
    enabled: Boolean = true
) {
    val context: Context = LocalContext.current
    val backgroundColor = colorResource(id = android.R.color.transparent)
    val borderColor = colorResource(id = android.R.color.transparent)

    TypedButton(
        modifier = modifier,
        borderColor = borderColor,
        backgroundColor = backgroundColor,
        type = type,
        onClick = { onClick() }
    ) {

        Text(
            text = text,
            color = resolveColor(2131100265, 2131100264, enabled),
            textAlign = TextAlign.Center,
            style = UiHelpers.createSmallTextStyle(context)
        )
    }
}

@Composable
internal fun TypedButton(
    modifier: Modifier = Modifier,
    borderColor: Color,
    backgroundColor: Color,
    type: ButtonTypes,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // The when covers every ButtonTypes value and yields the inner padding. Adding an enum value
    // stops this from compiling until a branch is added.
    val padding = when (type) {
        ButtonTypes.NORMAL -> dimensionResource(id = 2131165377)
        ButtonTypes.LARGE -> dimensionResource(id = 2131165363)
        ButtonTypes.SMALL -> dimensionResource(id = 2131165390)
    }

    val context: Context = LocalContext.current
    val border = BorderStroke(dimensionResource(id = 2131165368), borderColor)
    val shape = CircleShape

    // Modifier order matters here. The border is drawn at full size, clip keeps the click ripple
    // and background inside the circle, and padding comes last so the content is inset within the
    // filled area.
    Box(
        modifier = modifier
            .border(border, shape)
            .clip(shape)
            .clickable { onClick() }
            .background(backgroundColor, shape)
            .padding(padding),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

// Picks the enabled or the disabled color resource.
@Composable
fun resolveColor(@ColorRes enabledRes: Int, @ColorRes disabledRes: Int, enabled: Boolean): Color {
    // Only one of the two resources is read per call. For example, enabled = false returns the
    // color of disabledRes.
    return if (enabled) colorResource(id = enabledRes) else colorResource(id = disabledRes)
}

/**
 * Same structure as AccentButton, but it uses its own three enabled/disabled color pairs for the
 * background, border and text.
 */
@Composable
fun LabeledButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    type: ButtonTypes = ButtonTypes.NORMAL,
    enabled: Boolean = true
) {
    val context: Context = LocalContext.current
    val backgroundColor = resolveColor(2131100271, 2131100120, enabled)
    val borderColor = resolveColor(2131100127, 2131100126, enabled)

    TypedButton(
        modifier = modifier,
        borderColor = borderColor,
        backgroundColor = backgroundColor,
        type = type,
        onClick = { onClick() }
    ) {

        Text(
            text = text,
            color = resolveColor(2131100175, 2131100174, enabled),
            textAlign = TextAlign.Center,
            style = UiHelpers.createSmallTextStyle(context)
        )
    }
}
