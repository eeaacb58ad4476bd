/*
 * Models the account-details response, decodable by kotlinx.serialization and parcelable between
 * Android components; every field has a default, so missing keys still decode.
 */
package com.brarario.feature.movemoney.model.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class GetAccountDetailsResponse(
    val status: String? = null,
    val statusCode: String? = null,
    val statusReason: String? = null,
    val retrievalErrors: List<String> = arrayListOf(),
    val accountDetail: AccountDetail? = null,
) : Parcelable
