/*
 * Pairs a card tracking state with the time it completed, and both may be null.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.cardtracker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Parcelable and serializable in the same way as the order details.
 */
@Parcelize
@Serializable
data class DebitCardTrackingOrderEvent(val completedAt:String?, val state:CardTrackingOrderEventState?) : Parcelable
