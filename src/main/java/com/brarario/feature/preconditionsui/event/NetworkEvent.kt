package com.brarario.feature.preconditionsui.event

/**
 * Event for handling network events
 * @param success Whether the network call was successful
 */
data class NetworkEvent(val success: Boolean, val message: Int)
