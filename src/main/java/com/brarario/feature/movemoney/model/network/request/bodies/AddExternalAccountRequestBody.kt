/*
 * Holds the fields sent to add an external account: a nickname, the account and routing numbers,
 * the credit account and routing numbers, and the account type.
 */
package com.brarario.feature.movemoney.model.network.request.bodies

import android.os.Parcelable
import com.brarario.feature.movemoney.enums.ExternalAccountType
import com.brarario.feature.movemoney.enums.ExternalAccountTypeSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The account type is encoded by ExternalAccountTypeSerializer, and Parcelable lets the body pass
 * between Android components.
 */
@Parcelize
@Serializable
data class AddExternalAccountRequestBody(
    val accountNickName: String,
    val accountNumber: String,
    @Serializable(with = ExternalAccountTypeSerializer::class)
    val accountTypeCode: ExternalAccountType,
    val creditAccountNumber: String,
    val creditRoutingNumber: String,
    val routingNumber: String
): Parcelable
