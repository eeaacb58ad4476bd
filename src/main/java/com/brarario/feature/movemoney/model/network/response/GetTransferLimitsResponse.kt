/*
 * Holds transfer limits and status fields from a network response; a missing limits key decodes to
 * an empty list, and every field is mutable.
 */
package com.brarario.feature.movemoney.model.network.response

import android.os.Parcelable
import com.brarario.feature.movemoney.model.Limit
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class GetTransferLimitsResponse(
    var status: String?,
    var statusCode: String?,
    var limits: List<Limit> = emptyList()
) : Parcelable
