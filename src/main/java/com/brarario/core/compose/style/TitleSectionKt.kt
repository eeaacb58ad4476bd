/*
 * Draws a section with a full-width clickable header row, made of an icon and a title, above
 * caller-supplied content that is shown only while enabled is true. Tapping the header only
 * invokes onTitleSectionClick, so the caller must update enabled itself. animateContentSize
 * animates the column's size as the content appears or disappears.
 */
package com.brarario.core.compose.style

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.util.UiHelpers.createTitleTextStyle

@Composable
public fun TitleSection(
    modifier: Modifier = Modifier,
    title: String,
    enabled: Boolean,
    onTitleSectionClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Needed as a value because createTitleTextStyle takes a Context argument.
    val context = LocalContext.current
    Column(modifier = modifier.animateContentSize()) {
        // clickable precedes padding, so taps on the padding also trigger the callback.
        Row(
            modifier = Modifier
                .clickable { onTitleSectionClick() }
                .padding(dimensionResource(2131165718))
                .fillMaxWidth()
        ) {
            // The painter and content description both follow enabled, which keeps the icon's look
            // and its accessibility text in step.
            Icon(
                modifier = Modifier.padding(end = dimensionResource(2131165718)),
                painter = if (enabled) painterResource(2131231013) else painterResource(2131231003),
                tint = colorResource(2131100853),
                contentDescription = if (enabled) stringResource(2131952670) else stringResource(2131953233),
            )
            Text(
                text = title,
                fontWeight = FontWeight.Normal,
                style = createTitleTextStyle(context),
            )
        }
        // The section body is only composed while enabled
        if (enabled) {
            content()
        }
    }
}
