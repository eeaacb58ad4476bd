/*
 * Holds one account's string fields as a value type that can be serialized with
 * kotlinx.serialization and passed in an Android Parcel.
 */
package com.brarario.feature.preconditionsui.model.addphone

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both annotations generate code from the constructor properties, so renaming, reordering or
 * adding one changes the serialized and parcelled form.
 */
@Serializable
@Parcelize
data class Account(
    val accountId: String,
    val accountNumberLastFour: String,
    val accountType: String,
    val accountDisplayName: String,
    val status: String
) : Parcelable
