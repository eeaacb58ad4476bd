/*
 * Parcelable holder of optional current, new and confirming user values, without kotlinx
 * serialization.
 */
package com.brarario.feature.accountsecurity.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateUser(
    val currentUser: String? = null,
    val newUser: String? = null,
    val confirmUser: String? = null
) : Parcelable
