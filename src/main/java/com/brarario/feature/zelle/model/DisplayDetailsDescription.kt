/*
 * Carries three nullable strings for a details description, so callers must handle any of them
 * being absent; it can be passed in Android parcels and with kotlinx serialization.
 */
package com.brarario.feature.zelle.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class DisplayDetailsDescription(
    val direction: String?,
    val user: String?,
    val text: String?
): Parcelable
