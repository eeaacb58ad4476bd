/*
 * Sends an out-of-band code delivery request through the repository and exposes the outcome to the
 * UI as LiveData. getOOBResponse launches a coroutine in viewModelScope that runs
 * postOOBDeliverRequest, which raises networkActivity, awaits repo.oobDeliver, maps failures to a
 * deliverErrorState value and finally posts a response event. Exceptions from that path go to a
 * handler that clears networkActivity and posts NETWORK_ERROR instead of a response. All updates
 * use postValue, so they may come from any thread.
 */
package com.brarario.feature.preconditionsui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.preconditionsui.model.OOBDeliverRequestBody
import com.brarario.feature.preconditionsui.model.OOBDeliverResponse
import com.brarario.feature.preconditionsui.network.MFAPreconditionRepository
import com.brarario.feature.preconditionsui.utils.BaseErrorResponseUtil
import com.brarario.feature.preconditionsui.viewstate.MFAOOBErrorStates
import event.Event
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import logging.Logger

class SelectOOBViewModel(
    private val repo: MFAPreconditionRepository,
) : ViewModel() {
    private val _oobDeliverResponse = MutableLiveData<Event<OOBDeliverResponse>>()
    val oobDeliverResponse: LiveData<Event<OOBDeliverResponse>>
        get() = _oobDeliverResponse

    private val _contactsErrorState = MutableLiveData<Event<MFAOOBErrorStates>>(Event(MFAOOBErrorStates.NONE))
    val contactsErrorState: LiveData<Event<MFAOOBErrorStates>>
        get() = _contactsErrorState

    /**
     * Starts at NONE and is set to OOB_FAILED or NETWORK_ERROR by either failure path.
     */
    private val _deliverErrorState = MutableLiveData<Event<MFAOOBErrorStates>>(Event(MFAOOBErrorStates.NONE))
    val deliverErrorState: LiveData<Event<MFAOOBErrorStates>>
        get() = _deliverErrorState

    private val _networkActivity = MutableLiveData(false)
    val networkActivity: LiveData<Boolean>
        get() = _networkActivity

    fun getOOBResponse(
        oobDeliverRequestBody: OOBDeliverRequestBody,
        riskToken: String?,
    ) {
        // Covers anything thrown after launch, including the repository call; in that case no
        // oobDeliverResponse event is posted.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.log("Failed to get OOB deliver response: $throwable")
            _networkActivity.postValue(false)
            _deliverErrorState.postValue(Event(MFAOOBErrorStates.NETWORK_ERROR))
        }

        viewModelScope.launch(coroutineExceptionHandler) {
            postOOBDeliverRequest(oobDeliverRequestBody, riskToken)
        }
    }

    private suspend fun postOOBDeliverRequest(
        oobDeliverRequestBody: OOBDeliverRequestBody,
        riskToken: String?,
    ) {
        _networkActivity.postValue(true)

        val methodResponse = repo.oobDeliver(oobDeliverRequestBody, riskToken)
        val response =
            if (methodResponse is NetworkResult.Success && methodResponse.httpCode < 400) {
                Logger.log("Successfully retried OOB deliver response")
                // Get response
                methodResponse.response as OOBDeliverResponse
            } else {
                // A failure below 400 posts no error state, and only the empty response reports
                // it. For a 4xx or 5xx body whose statusCode is "RSA Failed", the state becomes
                // OOB_FAILED. If the body parses to null, the when falls to else and posts
                // NETWORK_ERROR.
                if (methodResponse.httpCode >= 400) {
                    // Parse error body as there are expected errors
                    val errorMessage = BaseErrorResponseUtil.parserErrorBody(methodResponse as NetworkResult.Error)
                    // RSA and OOB failures are shown as OOB_FAILED, anything else as a network error
                    when (errorMessage?.statusCode) {
                        "RSA Failed", "OOB_FAILED" ->
                            _deliverErrorState.postValue(
                                Event(MFAOOBErrorStates.OOB_FAILED),
                            )

                        else ->
                            _deliverErrorState.postValue(
                                Event(MFAOOBErrorStates.NETWORK_ERROR),
                            )
                    }
                }

                Logger.log("Failed to get OOB code.")
                // Callers still get a response event on failure, with null content.
                OOBDeliverResponse(null)
            }

        // Cleared before the response is posted, for both outcomes.
        _networkActivity.postValue(false)
        _oobDeliverResponse.postValue(Event(response))
    }
}
