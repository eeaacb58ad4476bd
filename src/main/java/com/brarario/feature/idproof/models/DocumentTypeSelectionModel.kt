/*
 * Serializable wrapper around one required title string, which has no default.
 */
package com.brarario.feature.idproof.models

import kotlinx.serialization.Serializable

@Serializable
data class DocumentTypeSelectionModel(val documentTypeSelectionTitle:String)
