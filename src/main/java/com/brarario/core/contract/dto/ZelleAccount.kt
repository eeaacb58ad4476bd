/*
 * Carries an account's identifiers, display text and balance between Android components as a
 * Parcelable; only availableBalance can be reassigned.
 */
package com.brarario.core.contract.dto

import android.os.Parcelable
import java.math.BigDecimal

@kotlinx.parcelize.Parcelize
data class ZelleAccount(
    val accountId: String?,
    val displayName: String?,
    val displayAccountNumber: String?,
    var availableBalance: BigDecimal?
): Parcelable
