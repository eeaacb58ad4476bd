/*
 * Serializable recursive criteria tree, where a null or empty subCriteria list ends a branch.
 */
package com.brarario.feature.idproof.models

import kotlinx.serialization.Serializable

@Serializable
data class SearchCriteria (
   val id: String?,
   val displayText: String?,
   val subCriteria: List<SearchCriteria>?
   )
