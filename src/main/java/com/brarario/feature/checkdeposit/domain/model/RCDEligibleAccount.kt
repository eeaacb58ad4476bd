/*
 * Holds an account's id, display text, balance and immediate-availability status, with
 * empty-string and OPTIONAL defaults, plus a derived display label.
 */
package com.brarario.feature.checkdeposit.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class RCDEligibleAccount(
    val accountId: String = "",
    val displayName: String = "",
    val displayAccountNumber: String = "",
    val availableBalance: String = "",
    val immediateAvailabilityStatus: RCDImmediateAvailabilityStatus =
        RCDImmediateAvailabilityStatus.OPTIONAL
) : Parcelable {
    /**
     * Capitalizes the first letter of each space-separated word of displayName, lowercases the
     * rest, then adds a space and the lowercased account number. For example, "MY checking" and
     * "XX1234" give "My Checking xx1234".
     */
    val formattedDisplayName: String
        get() = "${
            displayName.split(" ").joinToString(" ") {
                it.lowercase().replaceFirstChar { char -> char.titlecase() }
            }
        } ${
            displayAccountNumber.lowercase()
        }"
}
