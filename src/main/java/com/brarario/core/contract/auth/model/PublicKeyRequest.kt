/*
 * Holds five required strings, is serializable by kotlinx.serialization and is parcelable on
 * Android.
 */
package com.brarario.core.contract.auth.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * With no defaults, decoding input that lacks any field throws.
 */
@Serializable
@Parcelize
data class PublicKeyRequest(
    val publicKey: String,
    val keyType: String,
    val signedChallenge: String,
    val challengeId: String,
    val directoryIdHash: String
) : Parcelable
