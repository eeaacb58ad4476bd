/*
 * Pairs a filter id with its display name; it is neither serializable nor parcelable.
 */
package com.brarario.feature.idproof.models

data class DocumentFilter(
        val id: String,
        val displayName: String
)
