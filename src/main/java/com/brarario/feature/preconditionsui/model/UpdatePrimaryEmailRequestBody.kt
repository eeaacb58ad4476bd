/*
 * Wraps one email address so it can be serialized with kotlinx.serialization and passed as an
 * Android Parcelable.
 */
package com.brarario.feature.preconditionsui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class UpdatePrimaryEmailRequestBody(val address: String) : Parcelable
