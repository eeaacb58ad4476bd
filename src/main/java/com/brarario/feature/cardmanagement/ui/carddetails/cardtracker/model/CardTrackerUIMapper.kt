/*
 * Carries card tracking data for display; the tracking number, link, address, delivery estimate
 * and ship method must be passed in, though each may be null.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.cardtracker.model

data class CardTrackerUIMapper(
    var stepperDescription: Int? = null,
    var eventStepperDrawable: Int? = null,
    val trackingNumber: String?,
    val trackingURL: String?,
    val shippingToAddress: String?,
    val estimatedDelivery: String?,
    val shipMethod: String?,
    var trackingHistoryDates: ArrayList<String>? = null,
    var shippedDeliveryException: Boolean = false,
    var isReturned: Boolean = false
)
