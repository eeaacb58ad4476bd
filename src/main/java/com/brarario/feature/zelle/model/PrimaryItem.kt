/*
 * Carries four nullable text fields with no defaults, made Parcelable for Android and serializable
 * with kotlinx.serialization.
 */
package com.brarario.feature.zelle.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PrimaryItem(
    val firstText: String?, val lastText: String?, val busText: String?, val tokText: String?
): Parcelable
