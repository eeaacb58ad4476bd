/*
 * Holds a search reply whose result list comes from the "searchResuls" key and may be null.
 */
package com.brarario.feature.idproof.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DocumentSearchResponse(
    @SerialName("searchResuls")
    val searchResults: List<DownloadableDocuments>?
)
