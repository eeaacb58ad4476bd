/*
 * Holds one transaction named in a fraud alert; amount and date stay unparsed strings, ready for
 * serialization and parceling.
 */
package com.brarario.core.contract.accounts.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class AlertFraudTransaction(
    val transactionTypeDescription: String,
    val amount: String,
    val description: String,
    val transactionDate: String,
) : Parcelable
