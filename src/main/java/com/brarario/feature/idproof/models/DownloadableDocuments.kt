/*
 * Serializable group pairing a display name with a nullable list of document records.
 */
package com.brarario.feature.idproof.models

import kotlinx.serialization.Serializable

@Serializable
data class DownloadableDocuments (
    val displayName: String?,
    val documents: List<DownloadableDocumentRecord>?
)
