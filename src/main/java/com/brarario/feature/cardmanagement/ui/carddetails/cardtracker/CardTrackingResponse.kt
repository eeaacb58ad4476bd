/*
 * Holds card tracking data (the cardholder's name and address, order events and order details),
 * any of which may be null.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.cardtracker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Serializable for kotlinx JSON decoding and Parcelable so it can be passed in an Android Bundle.
 */
@Serializable
@Parcelize
data class CardTrackingResponse(
    val cardholderName:String?,
    val cardholderAddress:String?,
    val orderEvents: ArrayList<DebitCardTrackingOrderEvent>?,
    val orderDetails: DebitCardTrackingOrderDetails?
): Parcelable
