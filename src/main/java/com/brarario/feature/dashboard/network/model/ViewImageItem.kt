/*
 * Carries an optional front and back image string, both null by default, which can be serialized
 * with kotlinx and passed as a Parcelable.
 */
package com.brarario.feature.dashboard.network.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ViewImageItem(
    val frontImage: String? = null,
    val backImage: String? = null
) : Parcelable
