/*
 * Requests a risk token through the repository and reduces the resulting NetworkResult to a
 * nullable token string, logging whether it was obtained. The public getRiskToken delegates to the
 * private getRiskJwtToken, which does the reduction. canInit separately checks a precondition type
 * string. The class also exposes a network-activity flag kept in SavedStateHandle and an event
 * LiveData.
 */
package com.brarario.feature.preconditionsui.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.preconditions.dto.RiskAnalyzeRequestBody
import event.Event
import logging.Logger

private const val NETWORK_ACTIVITY_KEY = "network_activity"

class RiskAnalyzePreconditionHandler(
    private val state: SavedStateHandle,
    private val repo: RiskAnalyzeRepository
): ViewModel() {

    /**
     * Backed by SavedStateHandle under NETWORK_ACTIVITY_KEY, so it reads false until a value is
     * stored under that key.
     */
    val networkActivity: LiveData<Boolean> = state.getLiveData(NETWORK_ACTIVITY_KEY, false)
    /**
     * Seeded with Event(false) so observers receive a value as soon as they subscribe.
     */
    private val _networkEvent = MutableLiveData<Event<Boolean>>(Event(false))
    val networkEvent: LiveData<Event<Boolean>> = _networkEvent

    private suspend fun getRiskJwtToken(originalRequest: RiskAnalyzeRequestBody): String? {
        val result = repo.getRiskToken(originalRequest)
        // A failed call and a successful call whose riskToken is null both return null, so callers
        // cannot tell them apart.
        return if (result is NetworkResult.Success) {
            if(result.response.riskToken != null) {
                Logger.info("Successfully retrieved risk JWT token")
                result.response.riskToken
            } else {
                Logger.info("Failed to get risk JWT token.")
                null
            }
        } else {
            Logger.info("Failed to get risk JWT token.")
            null
        }
    }

    /**
     * Exact, case-sensitive comparison: "risk_scoring_required" returns false.
     */
    fun canInit(type: String) = type == "RISK_SCORING_REQUIRED"

    suspend fun getRiskToken(riskAnalyzeOriginalRequest: RiskAnalyzeRequestBody): String? {
        return getRiskJwtToken(riskAnalyzeOriginalRequest)
    }
}
