/*
 * Holds a nullable new and old ATM PIN, serializable with kotlinx.serialization and parcelable for
 * Android bundles.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.changepin.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ChangePinInfoSubmit(
    val newAtmPin: String?,
    val oldAtmPin: String?,
) : Parcelable
