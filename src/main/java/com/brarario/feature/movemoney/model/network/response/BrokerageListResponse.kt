/*
 * Decodes a brokerage list reply and can pass it between Android components as a Parcelable.
 */
package com.brarario.feature.movemoney.model.network.response

import android.os.Parcelable
import com.brarario.feature.movemoney.model.externalaccounts.Brokerage
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A payload without retrievalErrors still decodes, as an empty list; statusCode may be null.
 */
@Serializable
@Parcelize
class BrokerageListResponse(
    val statusCode: String?,
    val retrievalErrors: List<String> = emptyList(),
    val brokerages: List<Brokerage>
) : Parcelable
