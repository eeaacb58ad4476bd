/*
 * Abstracts two suspend network calls, each taking its own request model and returning the
 * matching response model inside a NetworkResult: one posts a check and the other a confirmation.
 */
package com.brarario.feature.checkdeposit.domain.repository

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.checkdeposit.domain.model.RCDCheckIFARequest
import com.brarario.feature.checkdeposit.domain.model.RCDCheckIFAResponse
import com.brarario.feature.checkdeposit.domain.model.RCDConfirmIFARequest
import com.brarario.feature.checkdeposit.domain.model.RCDConfirmIFAResponse

interface RCDReviewRepository {
    suspend fun postCheckIFA(checkIFARequest: RCDCheckIFARequest): NetworkResult<RCDCheckIFAResponse>
    suspend fun postConfirmIFA(confirmIFARequest: RCDConfirmIFARequest): NetworkResult<RCDConfirmIFAResponse>
}
