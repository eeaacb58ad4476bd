/*
 * Describes a kotlinx.serialization record of tokenization and encryption fields.
 */
package com.brarario.feature.zelle.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Zri(
    @SerialName("TOKENIZATION_TYPE")
    val tokenizationType: String? = null,
    @SerialName("KEY_ID")
    val keyId: ZriKeyId? = null,
    @SerialName("TWEAK")
    val tweak: ZriTweak? = null,
    @SerialName("ENCRYPTION_TYPE")
    val encryptionType: Int? = null,
    @SerialName("ENCRYPTED_ARRAY")
    val encryptedArray: Boolean? = null,
    @SerialName("ENCRYPTION_DATA_TYPE")
    val encryptionDataType: String? = null,
    val protectedValue: String? = null,
    val dataKey: String? = null,
    val secretVersion: Int? = null
)
