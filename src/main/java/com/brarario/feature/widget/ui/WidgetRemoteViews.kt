/*
 * Builds the RemoteViews a balance widget displays. One builder shows a single account's name,
 * balance, balance label and refresh time, and launches the app when tapped; the other shows one
 * message from a string resource, with an optional tap intent. Each call inflates a fresh view
 * from its layout, so nothing set by an earlier build carries over. Callers such as the
 * configuration screen pass the result to AppWidgetManager.
 */
package com.brarario.feature.widget.ui

import com.brarario.core.formatting.AmountFormat
import formatting.AccountNameFormatter
import android.app.PendingIntent
import android.content.Context
import android.widget.RemoteViews
import com.brarario.core.contract.accounts.models.Account
import com.brarario.feature.widget.R
import com.brarario.feature.widget.utils.makeAppLaunchIntent
import java.math.BigDecimal
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

internal fun buildAccountBalanceRemoteView(account: Account, context: Context): RemoteViews {
    val baseView = RemoteViews(context.packageName, R.layout.balance_widget_layout)
    // set titleName
    baseView.setTextViewText(
        R.id.widget_account_title,
        AccountNameFormatter.format(
            accountName = account.accountDisplayName,
            accountNumberLastFour = account.accountNumberLastFour
        )
    )
    // set widget balance
    baseView.setTextViewText(
        R.id.widget_account_balance,
        account.displayBalance?.let {
            // A null balance skips the formatter, so null text is set on the balance view.
            AmountFormat.formatAmountOrEmpty(2, it)
        }
    )

    // The comparison gives null for a missing balance, and == true turns that into false, so only
    // a balance below zero, e.g. -0.01, gets the recolored text.
    if (account.displayBalance?.let { it < BigDecimal.ZERO } == true) {
        // color resource used for negative balances
        baseView.setTextColor(
            R.id.widget_account_balance,
            context.resources.getColor(R.color.color_7f0604a6, context.theme)
        )
    }
    // set balance label
    baseView.setTextViewText(R.id.widget_account_balance_label, account.balanceDescription)
    // The time shown is the device's local time when the view is built, in 12-hour hours and
    // minutes with AM/PM marker, then abbreviated month and day of month.
    val currentTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("h:mm a LLL d"))
    baseView.setTextViewText(
        R.id.widget_last_update_date_time,
        context.resources.getString(R.string.balance_widget_update_time, currentTime)
    )
    baseView.setOnClickPendingIntent(
        R.id.widget_balance_container,
        makeAppLaunchIntent(context)
    )
    return baseView
}

/**
 * Remote view showing an informational or error message.
 *
 * @param onClickIntent - optional pending intent set on the message container
 */
internal fun buildInfoMessageRemoteView(
    stringResId: Int,
    context: Context,
    onClickIntent: PendingIntent?
): RemoteViews {
    val baseView = RemoteViews(context.packageName, R.layout.balance_widget_layout_info_message)
    baseView.setTextViewText(
        R.id.widget_info_message,
        context.getString(stringResId)
    )
    // set pending intent for container if provided
    onClickIntent?.let { baseView.setOnClickPendingIntent(R.id.widget_info_message_container, it) }

    return baseView
}
