/*
 * Holds a bill-pay profile response: a nullable status code plus lists of retrieval errors, payees
 * and funding accounts, decodable by kotlinx.serialization and Parcelable.
 */
package com.brarario.feature.movemoney.model.network.response

import android.os.Parcelable
import com.brarario.feature.movemoney.model.payee.FundingAccount
import com.brarario.feature.movemoney.model.payee.Payee
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Omitted list fields decode as empty lists; under default Json settings statusCode has no
 * default, so its key must be present even when null.
 */
@Serializable
@Parcelize
data class BillpayProfileResponse(
    var statusCode: String?,
    var retrievalErrors: List<String> = listOf(),
    var payees: List<Payee> = listOf(),
    var fundingAccounts: List<FundingAccount> = listOf()
) : Parcelable
