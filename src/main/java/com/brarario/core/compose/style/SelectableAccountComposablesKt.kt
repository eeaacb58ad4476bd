package com.brarario.core.compose.style

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarario.core.contract.accounts.models.SelectableAccount
import com.brarario.core.formatting.AmountFormat
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import app.ui.util.UiHelpers

/**
 * Lays out one selectable account: an optional leading slot, the name and last four digits, the
 * balance with its description, and an optional trailing slot, all inside a full-width
 * ActionButton that calls onClick.
 */
@Composable
fun SelectableAccountRow(
    modifier: Modifier = Modifier,
    account: SelectableAccount,
    headerContent: (@Composable () -> Unit)? = null,
    bodyContent: (@Composable () -> Unit)? = null,
    onClick: () -> Unit
) {
    val context = LocalContext.current as Context
    // The fourth slot is shown before the account details, the third one after the balance.
    val leadingContent = bodyContent
    val trailingContent = headerContent

    ActionButton(modifier.fillMaxWidth(1.0f), onClick) {
        // Outer row
        Row(
            modifier = Modifier
                .background(colorResource(2131100536), RectangleShape)
                .fillMaxWidth(1.0f)
                .padding(dimensionResource(2131165718)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            leadingContent?.invoke()

            // Because fill is true, the details column takes all the width the leading slot and
            // the balance row leave over.
            // Account name and number column
            Column(
                modifier = Modifier.weight(1.0f, true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A missing name shows as empty text. Name and number are limited to 2 lines
                // each; the balance and the description to 1 line each.
                Text(
                    text = account.selectableAccountDisplayName ?: "",
                    maxLines = 2,
                    style = UiHelpers.createTitleTextStyle(context)
                )
                // A missing last-four value also shows as empty text rather than failing.
                Text(
                    text = account.selectableAccountNumberLastFour ?: "",
                    maxLines = 2,
                    style = TextStyle(
                        color = Color(ContextCompat.getColor(context, 2131100928)),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Normal,
                        fontStyle = FontStyle(0),
                        fontFamily = FontFamily.Monospace,
                        letterSpacing = 0.sp
                    )
                )
            }

            // Balance row
            Row(horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                // Balance column
                Column(horizontalAlignment = Alignment.End) {
                    // The balance string is parsed as a decimal. Null or non-numeric text, such
                    // as "--", gives an empty line instead of an exception. A value like "1234.5"
                    // is passed to AmountFormat.formatAmountOrEmpty with 2.
                    val amount = account.selectableDisplayBalance?.toBigDecimalOrNull()
                    val s = if (amount != null) AmountFormat.formatAmountOrEmpty(2, amount) else ""
                    Text(text = s, maxLines = 1, style = UiHelpers.createMediumTextStyle(context, 2131100853))

                    // A missing description leaves an empty line under the balance.
                    Text(
                        text = account.selectableBalanceDescription ?: "",
                        maxLines = 1,
                        style = UiHelpers.createBodyTextStyle(context, 2131100930)
                    )
                }
                // The trailing slot sits inside the balance row, after the amount.
                trailingContent?.invoke()
            }
        }
    }
}

/**
 * Wraps content in a bordered, clickable container that calls onClick. An omitted modifier is
 * Modifier.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    val borderShape = RoundedCornerShape(10)
    val borderedModifier = modifier.border(1.dp, colorResource(2131100542), borderShape)

    // Remembered click handler, recreated only when onClick changes.
    val rememberedClick = remember(onClick) { { onClick() } }

    Card(
        modifier = borderedModifier.clickable(onClick = rememberedClick).clip(borderShape),
        shape = borderShape,
        elevation = dimensionResource(2131165411)
    ) {
        content()
    }
}
