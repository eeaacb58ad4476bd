/*
 * Maps each supported purchase category to the string resource holding its display title.
 */
package com.brarario.feature.alerts.network.model

import com.brarario.feature.profile.R

/**
 * transactionType holds a string resource ID from the profile module's R class, not a transaction
 * code.
 */
enum class AlertTransactionType(val transactionType: Int) {
    INTERNATIONAL_PURCHASE(R.string.alert_subscribed_transaction_international_purchase_title),
    PHONE_OR_ONLINE_PURCHASE(R.string.alert_subscribed_transaction_online_purchase_title),
    GAS_PURCHASE(R.string.alert_subscribed_transaction_gas_purchase_title),
}
