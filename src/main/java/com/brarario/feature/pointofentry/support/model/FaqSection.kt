package com.brarario.feature.pointofentry.support.model

import kotlinx.serialization.Serializable

/** Representation of an FAQ subsection for serialization purposes */
@Serializable data class FaqSection(
    val id: String,
    val title: String? = null,
    val content: List<FaqItem>,
)
