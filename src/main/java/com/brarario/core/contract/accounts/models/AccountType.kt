/*
 * Maps short account-type codes to named account kinds, with a lookup that resolves any code
 * string to an entry.
 */
package com.brarario.core.contract.accounts.models

import kotlinx.serialization.Serializable

@Serializable
enum class AccountType(val type: String) {
    MORTGAGE("MLS"),
    CHECKING("DDA"),
    SAVINGS("SAV"),
    MY_ADVANCE("DCX"),
    INSTALLMENT_LOAN("I/L"),
    EQUITY_LINE("EQL"),
    CREDIT_CARD_MMC("MMC"),
    CREDIT_CARD_MCC("MCC"),
    CREDIT_CARD_VIS("VIS"),
    CD("CDS"),
    FCD("FCD"),
    TRUST("TRA"),
    COMMERCIAL("CLS"),
    UNKNOWN("");

    companion object {
        // Case-insensitive lookup by type code; falls back to UNKNOWN
        fun fromType(it: String) = AccountType.entries.firstOrNull { type ->
            type.type.equals(it, ignoreCase = true)
        } ?: UNKNOWN
    }
}
