/*
 * Describes a product tied to an alert: expiry text, signature type, and flags for expired and
 * actionable; only state may be null.
 */
package com.brarario.core.contract.accounts.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class AlertProduct(
    val expiration: String,
    val productName: String,
    val state: String?,
    val signatureType: String,
    val expired: Boolean,
    val actionable: Boolean,
) : Parcelable
