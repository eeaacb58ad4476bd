/*
 * Serializable, Parcelable account selection: a required account id plus a token id defaulting to
 * null.
 */
package com.brarario.feature.zelle.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ChangeAccount(
    val accountId: String,
    val tokenId: String? = null
) : Parcelable
