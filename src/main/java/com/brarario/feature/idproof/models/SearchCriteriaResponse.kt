/*
 * Serializable response that carries a list of SearchCriteria, which may be null.
 */
package com.brarario.feature.idproof.models

import kotlinx.serialization.Serializable

@Serializable
data class SearchCriteriaResponse(
    val searchCriteria: List<SearchCriteria>?
)
