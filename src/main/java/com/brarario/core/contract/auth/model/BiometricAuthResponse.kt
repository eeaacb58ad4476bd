/*
 * Holds an authentication result whose fields all default to null, so absent values decode as
 * null.
 */
package com.brarario.core.contract.auth.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class BiometricAuthResponse(
    val id: String? = null,
    val pluginTypeId: String? = null,
    val status: String? = null
) : Parcelable
