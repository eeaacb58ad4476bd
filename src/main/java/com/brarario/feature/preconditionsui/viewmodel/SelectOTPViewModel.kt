package com.brarario.feature.preconditionsui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.preconditionsui.model.OTPDeliverRequestBody
import com.brarario.feature.preconditionsui.model.OTPDeliverResponse
import com.brarario.feature.preconditionsui.network.MFAPreconditionRepository
import com.brarario.feature.preconditionsui.utils.BaseErrorResponseUtil
import com.brarario.feature.preconditionsui.viewstate.ContactsErrorStates
import event.Event
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import logging.Logger

/**
 * View Model to trigger the one time passcode functionality to send the user an email or
 * sms.
 */
class SelectOTPViewModel(
    private val repo: MFAPreconditionRepository,
) : ViewModel() {
    /**
     * One time passcode response model from the otp deliver call
     */
    private val _otpResponse = MutableLiveData<Event<OTPDeliverResponse>>()
    val otpResponse: LiveData<Event<OTPDeliverResponse>>
        get() = _otpResponse

    /**
     * Starts at NONE so an observer that attaches before any request still receives a value.
     */
    private val _errorState = MutableLiveData<Event<ContactsErrorStates>>(Event(ContactsErrorStates.NONE))
    val errorState: LiveData<Event<ContactsErrorStates>>
        get() = _errorState

    private val _networkActivity = MutableLiveData(false)
    val networkActivity: LiveData<Boolean>
        get() = _networkActivity

    /**
     * Responsible for triggering a one time passcode to be sent to the user's given email or phone
     * number, saves the response to _otpResponse
     */
    fun getOtpResponse(
        otpDeliverRequestBody: OTPDeliverRequestBody,
        riskToken: String?,
    ) {
        // Runs for any exception in the launched block, such as a repository throw or a failed
        // cast. It clears progress and posts NETWORK_ERROR but never posts to _otpResponse.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.log("Failed to get otp deliver response: $throwable")
            // hide progress bar
            _networkActivity.postValue(false)
            _errorState.postValue(Event(ContactsErrorStates.NETWORK_ERROR))
        }

        viewModelScope.launch(coroutineExceptionHandler) {
            postOTPDeliverRequest(otpDeliverRequestBody, riskToken)
        }
    }

    private suspend fun postOTPDeliverRequest(
        otpDeliverRequestBody: OTPDeliverRequestBody,
        riskToken: String?,
    ) {
        // postValue is used so these updates work off the main thread. Only the last value posted
        // before the main thread runs is delivered.
        _networkActivity.postValue(true)
        val methodResponse = repo.otpDeliver(otpDeliverRequestBody, riskToken)
        val response =
            if (methodResponse is NetworkResult.Success && methodResponse.httpCode < 400) {
                // Successful call
                Logger.log("Successfully retried otp deliver response")
                // Get response
                methodResponse.response as OTPDeliverResponse
            } else {
                // Results below 400 that are not Success skip this block. They post no error state
                // and yield only the empty response.
                if (methodResponse.httpCode >= 400) {
                    // Parse error body as there are expected errors
                    val errorMessage = BaseErrorResponseUtil.parserErrorBody(methodResponse as NetworkResult.Error)
                    // any other error status is handled via a generic message
                    when (errorMessage?.statusCode) {
                        "OTP_REACHED_MAX_ALLOWED_RESENDS" -> _errorState.postValue(
                            Event(ContactsErrorStates.OTP_REACHED_MAX_ALLOWED_RESENDS),
                        )
                        else -> _errorState.postValue(Event(ContactsErrorStates.NETWORK_ERROR))
                    }
                }
                Logger.log("Failed to get otp code.")
                // A failed call still emits a response, with a null payload, after any error state
                // has been posted.
                OTPDeliverResponse(null)
            }

        _networkActivity.postValue(false)
        _otpResponse.postValue(Event(response))
    }
}
