/*
 * Challenge payload usable with kotlinx.serialization and as an Android Parcelable; every field
 * defaults to null, so missing keys still decode.
 */
package com.brarario.core.contract.auth.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class BiometricAuthChallenge(
    val data: String? = null,
    val algorithms: List<String>? = null,
    val keyIds: List<String>? = null,
): Parcelable
