/*
 * The account types an account can be opened for. Each named entry takes its serial name from the
 * key constants, while UNKNOWN has none and is handed to the custom serializer.
 */
package com.brarario.feature.accountopen.models.account

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = AccountTypeIdentifierSerializer::class)
enum class AccountTypeIdentifier {
    // Account Types
    @SerialName(NAME_CHECKING)
    CHECKING,
    @SerialName(NAME_SAVINGS)
    SAVINGS,
    @SerialName(NAME_CARDS)
    CREDIT_CARDS,
    @SerialName(NAME_IDA)
    ID_ALERT,
    @SerialName(NAME_EAX)
    EARLY_ACCESS,
    @SerialName(NAME_LOANS)
    LOANS,

    // Fallback
    UNKNOWN,
}
