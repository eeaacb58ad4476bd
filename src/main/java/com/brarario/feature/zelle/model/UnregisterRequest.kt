/*
 * Wraps one token string, encodable by kotlinx.serialization and passable as an Android
 * Parcelable.
 */
package com.brarario.feature.zelle.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class UnregisterRequest(
    val token: String
) : Parcelable
