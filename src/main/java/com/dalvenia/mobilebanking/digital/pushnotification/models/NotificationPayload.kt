/*
 * Kotlinx-serializable notification data with mutable sentDate, id and text; actions may be null.
 */
package com.dalvenia.mobilebanking.digital.pushnotification.models

import kotlinx.serialization.Serializable

@Serializable
data class NotificationPayload(
    var sentDate: String = "",
    var id: String = "",
    var text: String,
    val title: String,
    val actions: ArrayList<String>?
)
