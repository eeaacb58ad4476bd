/*
 * Models one account as plain strings that kotlinx.serialization can decode and Android can pass
 * as a Parcelable.
 */
package com.brarario.feature.profile.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Parcelize generates the Parcel code from the constructor properties.
 */
@Parcelize
@Serializable
data class Account(
    val accountId: String,
    val accountNumberLastFour: String,
    val accountType: String,
    val accountDisplayName: String,
    val status: String
) : Parcelable
