/*
 * Carries a card order's shipping and tracking data, and every field may be null.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.cardtracker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both annotations apply, so it can travel in Android bundles and be encoded by
 * kotlinx.serialization.
 */
@Parcelize
@Serializable
data class DebitCardTrackingOrderDetails(
    val estimatedShipDate: String?,
    val estimatedDeliveryDate: String?,
    val trackingNumber: String?,
    val trackingUrl: String?,
    val shipMethod: String?,
    val deliveryStatus: CardTrackerOrderDeliveryStatus?
) : Parcelable
