/*
 * Holds an optional new ATM PIN, which can be encoded with kotlinx.serialization and passed
 * through an Android Parcel.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.setuppin.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class SetUpPinInfoSubmit(
    val newAtmPin: String?,
) : Parcelable
