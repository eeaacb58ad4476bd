package com.brarario.feature.alerts.network.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.brarario.feature.alerts.R

/**
 * The related actions an alert's details offer; the server names them in Alert.actions (unknown
 * names are skipped), and MANAGE_ALERT (and ASK_US where enabled) are always added.
 */
enum class AlertAction(@DrawableRes val iconRes: Int, @StringRes val textRes: Int) {
    MAKE_PAYMENT(R.drawable.ic_make_payment, R.string.alert_details_make_payment_action),
    TRANSFER_FUNDS(R.drawable.ic_transfer_funds, R.string.alert_details_transfer_funds_action),
    MANAGE_ALERT(R.drawable.ic_manage_alerts_fill, R.string.alert_details_manage_alert_action),
    ASK_US(R.drawable.ic_jeanie_24, R.string.alert_details_ask_us_action),
}
