/*
 * Holds an id, a value and a CustomerId, each nullable with no default; CustomerId must itself be
 * kotlinx-serializable.
 */
package com.brarario.feature.preconditionsui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ContactMethods (
    val id: String?,
    val value: String?,
    val customerId: CustomerId?
): Parcelable
