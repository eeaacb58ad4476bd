/*
 * Wraps one nullable text value, serializable and parcelable like its containing DisplayDetails.
 */
package com.brarario.feature.zelle.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class DisplayDetailsAccount(
    val text: String?
) : Parcelable
