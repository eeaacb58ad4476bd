/*
 * Lists the card order delivery stages, each paired with its display status string.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.cardtracker

enum class CardTrackerOrderDeliveryStatus(val status: String) {
    PRODUCING_ORDER("Producing Order"),

    SHIPPED("Shipped"),

    OUT_FOR_DELIVERY("Out for Delivery"),

    EXCEPTION("Exception"),

    DELIVERED("Delivered"),

    RETURNED("Returned")
}
