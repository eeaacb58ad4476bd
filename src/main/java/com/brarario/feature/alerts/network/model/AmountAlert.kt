package com.brarario.feature.alerts.network.model

import kotlinx.parcelize.Parcelize
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Saves an alert that fires above (or below) an amount, e.g. a balance or transaction threshold;
 * the fields follow the other subscription saves (TimeDetailAlert, TimeDaysAlert).
 */
@Serializable
@Parcelize
data class AmountAlert(
    val subscriptionType: AlertSubscriptionType,
    val alertType: String,
    val enabledContactTypes: List<String>,
    val amount: String,
    val accountId: String,
    val active: Boolean,
) : Parcelable
