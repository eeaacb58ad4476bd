/*
 * Holds an optional greeting name that can be passed between Android components and serialized
 * with kotlinx.serialization.
 */
package com.brarario.core.contract.accounts.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Customer(
    val greetingName: String? = null,
) : Parcelable
