/*
 * Carries whether a network call succeeded, plus an integer message.
 */
package com.brarario.feature.common.event

data class NetworkEvent(
    val success: Boolean,
    val message: Int
)
