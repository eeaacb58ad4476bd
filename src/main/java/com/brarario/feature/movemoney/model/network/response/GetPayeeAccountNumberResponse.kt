/*
 * Carries a payee account number decoded by kotlinx.serialization, passable between Android
 * components as a Parcelable.
 */
package com.brarario.feature.movemoney.model.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class GetPayeeAccountNumberResponse(
    val accountNumber: String
): Parcelable
