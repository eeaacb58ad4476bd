/*
 * Abstracts a suspend call that fetches a profile wrapped in a NetworkResult.
 */
package com.brarario.feature.checkdeposit.domain.repository

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.checkdeposit.domain.model.RCDProfileDto

interface RCDProfileRepository {
    suspend fun getProfile(): NetworkResult<RCDProfileDto>
}
