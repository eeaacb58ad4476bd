package com.brarario.feature.accountopen.models.account

import kotlinx.serialization.Serializable

/**
 * Decoded through AccountTypeIdentifierSerializer, which receives UNKNOWN as its fallback entry.
 */
@Serializable(with = AccountTypeIdentifierSerializer::class)
enum class AccountTypeIdentifier {
    // Account Types
    CHECKING,
    SAVINGS,
    CREDIT_CARDS,
    ID_ALERT,
    EARLY_ACCESS,
    LOANS,

    // Fallback
    UNKNOWN,
}
