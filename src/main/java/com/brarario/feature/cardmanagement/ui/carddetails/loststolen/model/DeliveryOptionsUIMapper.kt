/*
 * Holds the optional regular and express delivery fees and the shipping address for the delivery
 * screens.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.loststolen.model

data class DeliveryOptionsUIMapper(
  val regularDeliveryFee: Int?,
  val expressDeliveryFee: Int?,
  val shippingToAddress: String?,
)
