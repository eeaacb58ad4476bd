/*
 * Serializable record of one downloadable document's id, date and name, each possibly null.
 */
package com.brarario.feature.idproof.models

import kotlinx.serialization.Serializable

@Serializable
data class DownloadableDocumentRecord (val id: String?, val date: String?, val documentName: String?)
