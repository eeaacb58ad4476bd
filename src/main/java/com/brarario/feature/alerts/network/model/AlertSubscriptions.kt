/*
 * Holds one alert subscription, with its contacts and account, read from JSON by
 * kotlinx.serialization and passed between Android components as a Parcelable.
 */
package com.brarario.feature.alerts.network.model

import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.parcelize.Parcelize

/**
 * The four Boolean fields have no default, so decoding fails with a missing-field error if their
 * keys are absent, though an explicit null is accepted.
 */
@Serializable
@Parcelize
data class AlertSubscriptions(
    val subscriptionType: String? = null,
    val alertType: String? = null,
    val order: Long? = null,
    val groupType: String? = null,
    val account: Account? = null,
    val subgroupName: String? = null,
    val alertContacts: List<AlertContact>? = null,
    val firstTimeEnrollmentEligible: Boolean?,
    val days: String? = null,
    val active: Boolean?,
    val multiCardAccount: Boolean?,
    val ownerAccount: Boolean?,
) : Parcelable
