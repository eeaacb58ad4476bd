/*
 * Carries an optional error code that can be serialized to JSON and passed as an Android
 * Parcelable.
 */
package com.brarario.feature.checkdeposit.domain.model.error

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class MitekInnerError(
    val code: String? = null,
) : Parcelable
