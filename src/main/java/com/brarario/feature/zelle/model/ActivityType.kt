/*
 * Activity kinds, each with a label for display.
 */
package com.brarario.feature.zelle.model

enum class ActivityType(val displayName: String) {
    PAYMENT("Payment"),
    PAYMENT_REQUEST("Request"),
    PAYMENT_SPLIT("Split Request")
}
