/*
 * Holds a value string and its version under uppercase serialized keys, and either may be null.
 */
package com.brarario.feature.zelle.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZriTweak(
    @SerialName("VALUE") val value: String? = null,
    @SerialName("VERSION") val version: Int? = null,
)
