/*
 * Error payload that can be serialized and parcelled, with the status fields from
 * GlobalErrorResponse and an optional mutable payee that defaults to null.
 */
package com.brarario.feature.movemoney.model

import android.os.Parcelable

import com.brarario.feature.movemoney.model.payee.Payee

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PayeeErrorBody(
    override val status: String?,
    override val statusCode: String?,
    var bffPayee: Payee? = null
) : Parcelable, GlobalErrorResponse
