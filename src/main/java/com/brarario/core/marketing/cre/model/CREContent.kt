package com.brarario.core.marketing.cre.model

import com.brarario.core.marketing.utils.serializers.CREContentSerializer

import kotlinx.serialization.Serializable

/**
 * CREContent - The content model for all CRE Data
 *
 * @property identifier String
 * @property sortOrder Int
 * @property attributes CREContentAttributes
 * @property displayCount Int
 * @property recommendationID String?
 */
@Serializable(with = CREContentSerializer::class)
data class CREContent(
    val identifier: String,
    val sortOrder: Int,
    val attributes: CREContentAttributes,
    val displayCount: Int = 0,
    val recommendationID: String? = null
)
