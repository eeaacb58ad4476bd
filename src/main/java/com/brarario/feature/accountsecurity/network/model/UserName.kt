/*
 * Wraps one required username string that kotlinx can serialize and Android can pass as a Parcel.
 */
package com.brarario.feature.accountsecurity.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class UserName(
    val username: String
) : Parcelable
