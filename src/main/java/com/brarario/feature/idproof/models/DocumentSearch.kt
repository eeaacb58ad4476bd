/*
 * Serializable search request with three optional criteria, each null when omitted.
 */
package com.brarario.feature.idproof.models

import kotlinx.serialization.Serializable

@Serializable
data class DocumentSearch(
    val criteriaId1: String? = null,
    val criteriaId2: String? = null,
    val criteriaId3: String? = null
)
