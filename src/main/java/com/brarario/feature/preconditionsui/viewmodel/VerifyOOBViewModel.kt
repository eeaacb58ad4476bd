/*
 * Runs an out-of-band verification call through the repository on viewModelScope and publishes the
 * outcome as LiveData: a response on success, an error event plus an empty response on failure.
 * Callers start with oobVerify and observe oobResponse and errorState. Between attempts they call
 * testForExcessiveRetries, which raises the retry counter that message reads to pick a waiting
 * text. resetRetryCount starts the count over.
 */
package com.brarario.feature.preconditionsui.viewmodel

import event.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvenia.mobilebanking.ftbcore.extensions.launchWithHandler
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.preconditionsui.model.OOBVerifyRequestBody
import com.brarario.feature.preconditionsui.model.OTPOOBVerifyResponse
import com.brarario.feature.preconditionsui.network.MFAPreconditionRepository
import com.brarario.feature.preconditionsui.utils.BaseErrorResponseUtil
import com.brarario.feature.preconditionsui.viewstate.MFAOOBErrorStates
import com.brarario.feature.preconditionsui.viewstate.MFAOOBPendingMessages
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger

/**
 * testForExcessiveRetries returns true once the count passes 24, which is the 25th call after a
 * reset.
 */
private const val RETRY_LIMIT = 24

/**
 * Requests and handles a OOB Verification response.
 * */
class VerifyOOBViewModel(private val repo: MFAPreconditionRepository) : ViewModel() {
    /**
     * Raised only by testForExcessiveRetries, zeroed by resetRetryCount and read by message.
     */
    var retryCount: Int = 0

    private val _oobResponse: MutableLiveData<OTPOOBVerifyResponse> = MutableLiveData()
    val oobResponse: LiveData<OTPOOBVerifyResponse> = _oobResponse

    /**
     * Starts as Event(NONE), so observers get a value before any call finishes.
     */
    private val _oobDeliverErrorState: MutableLiveData<Event<MFAOOBErrorStates>> = MutableLiveData(Event(MFAOOBErrorStates.NONE))
    val errorState: LiveData<Event<MFAOOBErrorStates>> = _oobDeliverErrorState

    private val _networkActivity = MutableLiveData(false)
    val networkActivity: LiveData<Boolean> = _networkActivity

    val message: String?
        get() = if (retryCount > 1) {
            MFAOOBPendingMessages.valueOf("MFA_ERROR_OOB_PENDING_${retryCount - (retryCount % 2)}")
                .oobPendingMessage
        } else {
            null
        }

    private suspend fun postOOBVerify(oobVerifyRequest: OOBVerifyRequestBody, riskToken: String?) {
        val result = repo.oobVerify(oobVerifyRequest, riskToken)
        // Success needs both the Success type and an HTTP code below 400; anything else takes the
        // failure branch.
        val response = if (result is NetworkResult.Success && result.httpCode < 400) {
            Logger.log("Successfully verified oob response body ${result.response}")
            result.response as OTPOOBVerifyResponse
        } else {
            Logger.log("Failed to oobVerify.")
            // An error state is posted only for codes of 400 and up; a failure below 400 only
            // publishes the empty response.
            if(result.httpCode >= 400) {
                // Only Error results are parsed, so a Success carrying a 400+ code gives a null
                // error and ends as NETWORK_ERROR.
                val error = (result as? NetworkResult.Error)?.let { BaseErrorResponseUtil.parserErrorBody(it) }
                // OOB_LOCKED is folded into OOB_FAILED, and a missing or unknown status code
                // becomes NETWORK_ERROR.
                val errorState = when (error?.statusCode) {
                    "OOB_FAILED", "OOB_LOCKED" -> MFAOOBErrorStates.OOB_FAILED
                    "OOB_PENDING" -> MFAOOBErrorStates.OOB_PENDING
                    "OOB_TIMEOUT" -> MFAOOBErrorStates.OOB_TIMEOUT
                    "OOB_RETRY" -> MFAOOBErrorStates.OOB_RETRY
                    else -> MFAOOBErrorStates.NETWORK_ERROR
                }
                _oobDeliverErrorState.value = Event(errorState)
            }

            // Failure still emits an empty response, so oobResponse observers hear back after each
            // completed call.
            OTPOOBVerifyResponse(null)
        }
        _oobResponse.value = response
    }

    /**
     * Verifies the OOB request; any failure is posted to [errorState].
     * */
    fun oobVerify(oobVerifyRequest: OOBVerifyRequestBody, riskToken: String?) {
        // Exceptions thrown inside the coroutine reach here; they are reported as NETWORK_ERROR
        // and oobResponse is left unchanged.
        val handler = CoroutineExceptionHandler { _, exception ->
            Logger.log("Failed to verify oob : $exception")
            // Let consumers know that an error occurred
            _oobDeliverErrorState.value = Event(MFAOOBErrorStates.NETWORK_ERROR)
        }

        viewModelScope.launchWithHandler(handler) {
            postOOBVerify(oobVerifyRequest, riskToken)
        }
    }

    fun resetRetryCount() {
        retryCount = 0
    }

    /**
     * Increments before comparing: at 24 the call makes it 25 and returns true.
     */
    fun testForExcessiveRetries(): Boolean = ++retryCount > RETRY_LIMIT
}
