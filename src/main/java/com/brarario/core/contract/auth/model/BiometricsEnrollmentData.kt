/*
 * Pairs two optional enrollment identifiers, both null by default, and is parcelable and
 * serializable; as a data class, equality compares both values.
 */
package com.brarario.core.contract.auth.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class BiometricsEnrollmentData(
    val hashedDirectoryID: String? = null,
    val publicKeyId: String? = null
) : Parcelable
