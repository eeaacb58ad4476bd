/*
 * Exposes a nullable ZelleTransaction as the payment property that UpdateTransactionResponse
 * requires, so callers can handle it through that interface.
 */
package com.brarario.feature.zelle.model

import android.os.Parcelable

import com.brarario.feature.zelle.interfaces.UpdateTransactionResponse

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class UpdatePaymentResponse(
    override val payment: ZelleTransaction?
) : Parcelable, UpdateTransactionResponse
