package com.brarario.feature.movemoney.model.payee

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A simplified account model.
 */
@Parcelize
@Serializable
data class MinimalAccount(
    val accountId: String,
    val displayName: String,
    val displayAccountNumber: String
) : Parcelable
