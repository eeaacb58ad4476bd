/*
 * Describes one customer token with its status, type and counts of pending payments and requests;
 * every field is nullable.
 */
package com.brarario.core.contract.dto

import android.os.Parcelable

@kotlinx.parcelize.Parcelize
data class ZelleCustomerToken(
    val id: String?,
    val value: String?,
    val status: ZelleTokenStatus?,
    val type: ZelleTokenType?,
    val pendingPaymentCount: Int?,
    val pendingRequestCount: Int?
): Parcelable
