/*
 * Holds a card shipment's status image integer, shipping address, and optional delivery estimate
 * and carrier.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.cardtracker

data class TrackingDetails(
    val currentStatusImage: Int,
    val shippingAddress: String,
    val estDeliveryDate: String?,
    val shippingCarrier: String?
)
