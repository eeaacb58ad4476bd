package com.brarario.feature.movemoney.model.network.response

import android.os.Parcelable
import com.brarario.feature.movemoney.model.payee.Payee
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class GlobalPayeeResponse(
    /**
     * Status of the global payee list response.
     */
    var statusCode: String?,

    /**
     * If any errors occur when retrieving the global payee list, error messages will be here.
     * Errors are defaulted to an empty list
     */
    var retrievalErrors: List<String> = emptyList(),

    /**
     * The list of global payees assigned to this response
     */
    val globalPayees: List<Payee>
) : Parcelable
