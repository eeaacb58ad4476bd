/*
 * Builds a Compose direct deposit setup screen. DirectDepositScreen shows an intro line and an
 * optional automatic-setup section, then always hands off to DirectDepositScreenBottom for the
 * manual-setup section. Its three bullet lines go through Text_BulletPoint, which wraps
 * BulletPoint to put an icon before each text. Clicks go straight to the caller's callbacks, and
 * one DirectDepositStatus value gates the buttons: NONE activates both sides, AUTOMATIC leaves
 * only the manual side active, and MANUAL leaves only the automatic side.
 */
@file:JvmName("UiKt")

package com.brarario.feature.directdeposit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.ui.util.UiHelpers
import com.brarario.core.compose.style.ApplyTheme as AppTheme
import com.brarario.core.compose.style.GhostButton as LinkButton
import com.brarario.core.compose.style.AccentButton as PrimaryButton
import com.brarario.core.compose.style.LabeledButton as SecondaryButton
import com.brarario.core.compose.style.models.ButtonTypes

/**
 * Lays out a fixed icon followed by any caller content in one row, so every bullet shares the same
 * marker, spacing and tint.
 */
@Composable
public fun BulletPoint(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Row(modifier = modifier) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the content beside it.
        Icon(
            painter = painterResource(2131230951),
            contentDescription = null,
            modifier = Modifier.padding(end = dimensionResource(2131165718)),
            tint = colorResource(2131100853)
        )
        // Content is drawn after the icon, and the icon's end padding keeps a gap between the two.
        content()
    }
}

/**
 * The callbacks are only forwarded, never called during composition, so the caller decides what
 * each click does.
 */
@Composable
public fun DirectDepositScreen(
    maintenanceStatus: DirectDepositStatus,
    showAutomaticButton: Boolean,
    onAutomaticClick: () -> Unit,
    onSetupClick: () -> Unit,
    onViewRoutingClick: () -> Unit
) {
    // fillMaxWidth with 0.75f makes a button three quarters of the available width; the
    // manual-section button repeats the same ratio as a literal.
    val buttonFillWidthSize = 0.75f
    AppTheme {
        // The context is read once and passed to UiHelpers to build the text styles below.
        val context = LocalContext.current
        Column(modifier = Modifier.padding(dimensionResource(2131165716))) {
            Text(
                text = stringResource(AppResources.string.dd_top_line),
                modifier = Modifier.padding(bottom = dimensionResource(2131165716)),
                style = UiHelpers.createBodyTextStyle(context, 2131100928)
            )
            // When false, the whole automatic section is skipped and the screen opens straight
            // from the intro line into the manual section.
            if (showAutomaticButton) {
                Text(
                    text = stringResource(AppResources.string.dd_automatic_set_up),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(2131165718)),
                    fontWeight = FontWeight.Bold,
                    style = UiHelpers.createTitleTextStyle(context)
                )
                Text(
                    text = stringResource(AppResources.string.dd_setup_description),
                    modifier = Modifier.padding(bottom = dimensionResource(2131165716)),
                    style = UiHelpers.createBodyTextStyle(context, 2131100928)
                )
                // The last argument is true only for NONE or MANUAL, so status AUTOMATIC gives
                // false here while the manual controls stay true.
                PrimaryButton(
                    Modifier
                        .padding(bottom = dimensionResource(2131165716))
                        .fillMaxWidth(buttonFillWidthSize),
                    { onAutomaticClick() },
                    stringResource(AppResources.string.dd_set_up_now),
                    ButtonTypes.LARGE,
                    maintenanceStatus == DirectDepositStatus.NONE || maintenanceStatus == DirectDepositStatus.MANUAL
                )
            }
            // The manual section is composed in every case, after the optional automatic block in
            // the same padded column.
            DirectDepositScreenBottom(maintenanceStatus, onSetupClick, onViewRoutingClick)
        }
    }
}

/**
 * This column applies no theme or outer padding of its own; when called from DirectDepositScreen,
 * both come from the caller.
 */
@Composable
public fun DirectDepositScreenBottom(
    maintenanceStatus: DirectDepositStatus,
    onSetupClick: () -> Unit,
    onViewRoutingClick: () -> Unit
) {
    val context = LocalContext.current
    Column {
        Text(
            text = stringResource(AppResources.string.dd_manual_set_up),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(2131165716)),
            fontWeight = FontWeight.Bold,
            style = UiHelpers.createTitleTextStyle(context)
        )
        // Each bullet is a full-width row with a small bottom gap, and no style is passed, so the
        // fallback body style applies.
        Text_BulletPoint(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(2131165718)),
            text = stringResource(AppResources.string.dd_bullet_1)
        )
        Text_BulletPoint(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(2131165718)),
            text = stringResource(AppResources.string.dd_bullet_2)
        )
        Text_BulletPoint(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(2131165718)),
            text = stringResource(AppResources.string.dd_bullet_3)
        )
        // The last argument is true only for NONE or AUTOMATIC, the opposite pairing to the
        // automatic button, so MANUAL gives false here.
        SecondaryButton(
            Modifier
                .padding(dimensionResource(2131165715))
                .fillMaxWidth(0.75f),
            { onSetupClick() },
            stringResource(AppResources.string.direct_deposit_form),
            ButtonTypes.LARGE,
            maintenanceStatus == DirectDepositStatus.NONE || maintenanceStatus == DirectDepositStatus.AUTOMATIC
        )
        // Uses the same NONE-or-AUTOMATIC rule as the form button, so the two manual controls are
        // always enabled together.
        LinkButton(
            onClick = { onViewRoutingClick() },
            text = stringResource(AppResources.string.view_account_routing_number),
            enabled = maintenanceStatus == DirectDepositStatus.NONE || maintenanceStatus == DirectDepositStatus.AUTOMATIC
        )
    }
}

/**
 * Lets callers pass only a string and get a styled bullet line, with an optional style override.
 */
@Composable
public fun Text_BulletPoint(modifier: Modifier = Modifier, style: TextStyle? = null, text: String) {
    val context = LocalContext.current
    BulletPoint(modifier) {
        // Falls back to the default body style when no style is given
        Text(text = text, style = style ?: UiHelpers.createBodyTextStyle(context, 2131100928))
    }
}
