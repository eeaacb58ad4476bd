/*
 * Wraps an optional Zri value for serialization, which is null when the field is absent.
 */
package com.brarario.feature.zelle.model

import kotlinx.serialization.Serializable

@Serializable
data class ZriTokenizedFields(
    val zri: Zri? = null,
)
