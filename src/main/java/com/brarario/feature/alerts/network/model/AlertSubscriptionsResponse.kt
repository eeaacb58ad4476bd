/*
 * Wraps the list of subscriptions returned in an alerts response; a missing key decodes to null.
 */
package com.brarario.feature.alerts.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class AlertSubscriptionsResponse(
    val alertSubscriptions: List<AlertSubscription>? = null,
) : Parcelable
