package com.brarario.feature.zelle.enums.transaction

import kotlinx.serialization.Serializable

/**
 * Enum class representing the display status of a payment request.
 *
 * @param displayName The string value of the payment request.
 */
@Serializable(with = DisplayStatusSerializer::class)
enum class DisplayStatus(
    val displayName: String
) {
    UNKNOWN("Unknown"),
    PENDING("Pending"),
    PROCESSING("Processing"),
    FAILED("Failed"),
    DELIVERED("Delivered"),
    SENT("Sent"),
    RECEIVED("Received"),
    COMPLETED("Completed"),
    EXPIRED("Expired"),
    DECLINED("Declined"),
    /**
     * displayName is spelled "Canceled" with one l, unlike the constant name, so match that exact
     * text.
     */
    CANCELLED("Canceled")
}
