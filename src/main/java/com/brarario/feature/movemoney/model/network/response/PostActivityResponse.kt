package com.brarario.feature.movemoney.model.network.response

import android.os.Parcelable
import com.brarario.feature.movemoney.model.TransactionActivity
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PostActivityResponse(
    /**
     * Status of the transferred response.
     */
    val status: String?,

    /**
     * Status code associated with the response  of the transfer
     */
    val statusCode: String?,

    /**
     * status reason of why transfer failed
     */
    val statusReason: String?,

    /**
     * List of each error response returned by the api.
     */
    val retrievalErrors: List<String>?,

    /**
     * The activity response
     */
    val activity: TransactionActivity?
) : Parcelable
