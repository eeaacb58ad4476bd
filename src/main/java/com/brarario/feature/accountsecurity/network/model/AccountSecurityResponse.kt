/*
 * Holds a required message plus errors and data, which default to null when absent from serialized
 * input; Parcelable lets it travel in Android bundles.
 */
package com.brarario.feature.accountsecurity.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class AccountSecurityResponse(
    val message: String,
    val errors: List<String>? = null,
    val data: String? = null
) : Parcelable
