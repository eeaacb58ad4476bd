/*
 * Pairs optional text with a bold flag, usable with kotlinx serialization and Android Parcel
 * passing.
 */
package com.brarario.feature.accountopen.models.account

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class StyleWords (
    val text: String? = null,

    val bold: Boolean? = false
) : Parcelable
