/*
 * Carries two nullable Contact lists, oob and otp, serializable with kotlinx and parcelable.
 */
package com.brarario.feature.preconditionsui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class MFAOptions(
    val oob: List<Contact>?,
    val otp: List<Contact>?
): Parcelable
