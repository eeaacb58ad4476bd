/*
 * Holds a key name and its version, read from uppercase serialized field names.
 */
package com.brarario.feature.zelle.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so either key may be missing when decoded.
 */
@Serializable
data class ZriKeyId(
    @SerialName("KEY_NAME") val keyName: String? = null,
    @SerialName("VERSION") val version: Int? = null,
)
