/*
 * Response wrapper that decodes a list of balance transfer activities.
 */
package com.brarario.feature.balancetransfer.model.network.response

import com.brarario.feature.balancetransfer.model.network.BTActivity
import kotlinx.serialization.Serializable

/**
 * The JSON key must be balanceTransfers.
 */
@Serializable
data class GetActivitiesResponse (
    val balanceTransfers: List<BTActivity>
)
