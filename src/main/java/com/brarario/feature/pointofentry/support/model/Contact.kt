/*
 * Holds a serializable support contact whose hoursOfOperation list is read by day, Monday first.
 */
package com.brarario.feature.pointofentry.support.model

import kotlinx.serialization.Serializable

@Serializable
data class Contact(
    val id: String,
    val title: String,
    val phoneNumber: String,
    val hoursOfOperation: List<OpenCloseTimes>
)
