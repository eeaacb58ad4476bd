/*
 * Verifies a one-time passcode through the repository and exposes the outcome as three LiveData
 * streams: the verify response, an error state and a network-activity flag. otpVerify launches
 * postOtpVerify in viewModelScope under an exception handler. postOtpVerify raises the flag, calls
 * the repository, maps any error body to an error state, then lowers the flag and posts a
 * response. Every write uses postValue, so updates are safe from the coroutine's thread.
 */
package com.brarario.feature.preconditionsui.viewmodel

import event.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.preconditionsui.model.OTPOOBVerifyResponse
import com.brarario.feature.preconditionsui.model.OTPVerifyRequestBody
import com.brarario.feature.preconditionsui.network.MFAPreconditionRepository
import com.brarario.feature.preconditionsui.utils.BaseErrorResponseUtil
import com.brarario.feature.preconditionsui.viewstate.MFAOTPErrorStates
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import logging.Logger

class EnterOTPViewModel(
    private val repo: MFAPreconditionRepository,
) : ViewModel() {

    private val _otpResponse = MutableLiveData<OTPOOBVerifyResponse>()
    val otpResponse: LiveData<OTPOOBVerifyResponse> = _otpResponse

    private val _otpDeliverErrorState = MutableLiveData<Event<MFAOTPErrorStates>>(Event(MFAOTPErrorStates.NONE))
    val errorState : LiveData<Event<MFAOTPErrorStates>> = _otpDeliverErrorState

    private val _networkActivity = MutableLiveData(false)
    val networkActivity: LiveData<Boolean> = _networkActivity

    private suspend fun postOtpVerify(otpVerifyRequest: OTPVerifyRequestBody, riskToken: String?) {
        _networkActivity.postValue(true)
        val result = repo.otpVerify(otpVerifyRequest,riskToken)
        // A Success counts only when its HTTP code is below 400; e.g. code 200 posts the server's
        // response, while code 401 takes the error branch.
        val optResponseBody = if (result is NetworkResult.Success && result.httpCode < 400) {
            Logger.log("Successfully verified otp response body")
            result.response
        } else {
            Logger.log("Failed to otpVerify.")
            if (result.httpCode >= 400) {
                // The parsed error body's statusCode picks the error state; a null parse result or
                // an unlisted code falls to NETWORK_ERROR.
                when (BaseErrorResponseUtil.parserErrorBody(result as NetworkResult.Error)?.statusCode) {
                    "OTP_VERIFY_FAILED" -> {
                        _otpDeliverErrorState.postValue(Event(MFAOTPErrorStates.OTP_VERIFY_FAILED))
                    }
                    "OTP_EXPIRED" -> {
                        _otpDeliverErrorState.postValue(Event(MFAOTPErrorStates.OTP_EXPIRED))
                    }
                    "OTP_EXPIRED_AND_REACHED_MAX_ALLOWED_ATTEMPTS" -> {
                        _otpDeliverErrorState.postValue(Event(MFAOTPErrorStates.OTP_EXPIRED_AND_REACHED_MAX_ALLOWED_ATTEMPTS))
                    }
                    "OTP_VERIFY_FAILED_AND_REACHED_MAX_ALLOWED_ATTEMPTS" -> {
                        _otpDeliverErrorState.postValue(Event(MFAOTPErrorStates.OTP_VERIFY_FAILED_AND_REACHED_MAX_ALLOWED_ATTEMPTS))
                    }
                    else -> {
                        _otpDeliverErrorState.postValue(Event(MFAOTPErrorStates.NETWORK_ERROR))
                    }
                }
            }
            // Every failure still posts a response whose riskToken is null, so otpResponse
            // observers fire on both outcomes.
            OTPOOBVerifyResponse(
                riskToken = null
            )
        }
        // Reached only when nothing throws; otherwise the handler in otpVerify resets the flag.
        _networkActivity.postValue(false)
        _otpResponse.postValue(optResponseBody)
    }

    fun otpVerify(otpVerifyRequest: OTPVerifyRequestBody, riskToken: String?) {
        // Catches exceptions from the repository call or error parsing, clears the activity flag
        // and reports NETWORK_ERROR; no otpResponse is posted then.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.log("Failed to verify otp : $throwable")
            _networkActivity.postValue(false)
            _otpDeliverErrorState.postValue(Event(MFAOTPErrorStates.NETWORK_ERROR))
        }
        viewModelScope.launch(exceptionHandler) {
            postOtpVerify(otpVerifyRequest, riskToken)
        }
    }
}
