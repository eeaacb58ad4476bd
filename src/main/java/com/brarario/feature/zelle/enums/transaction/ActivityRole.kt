/*
 * Roles a user can play in an activity, each with a display string. Serialized through
 * ActivityRoleSerializer with UNKNOWN as its default.
 */
package com.brarario.feature.zelle.enums.transaction

import kotlinx.serialization.Serializable

@Serializable(with = ActivityRoleSerializer::class)
enum class ActivityRole(
    val displayName: String
) {
    PAYMENT_SENDER("PaymentSender"),
    PAYMENT_RECIEVER("PaymentReceiver"),
    REQUEST_SENDER("RequestSender"),
    REQUEST_RECEIVER("requestReceiver"),
    SPLIT_SENDER("splitSender"),
    SPLIT_RECEIVER("splitReceiver"),
    UNKNOWN("unknown")
}
