/*
 * Runs two repository calls for verifying an external account's trial deposits: fetching
 * verification info and submitting the trial amounts. Each call raises the shared loading flag
 * before the request and clears it in a finally block. Each call turns the NetworkResult into a
 * Resource: Success carries the response, and Error carries the exception message plus a message
 * built by the GlobalErrorResponder helpers through the injected resolver.
 */
package com.brarario.feature.movemoney.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.movemoney.model.externalaccounts.ExternalAccountVerificationInfo
import com.brarario.feature.movemoney.model.generic.Resource
import com.brarario.feature.movemoney.model.network.request.bodies.VerifyTrialDepositsRequestBody
import com.brarario.feature.movemoney.model.network.response.SimpleResponse
import com.brarario.feature.movemoney.network.ExternalAccountRepository

class VerifyTrialDepositsInteractor constructor(
    private val _errorHandler: ErrorMessageResolver,
    private val repository: ExternalAccountRepository
) : GlobalErrorResponder {

    // expose loading state
    private val _loading = MutableLiveData(false)
    /**
     * Read-only view for observers. It is true only while one of the two calls is in flight.
     */
    val loading : LiveData<Boolean> = _loading

    /**
     * Satisfies GlobalErrorResponder's errorHandler with the resolver passed to the constructor,
     * so the inherited message helpers use it.
     */
    override val errorHandler: ErrorMessageResolver
        get() = _errorHandler

    suspend fun getAccountVerificationInformation(
        accountId: String
    ): Resource<ExternalAccountVerificationInfo> =
        try {
            // Assigning LiveData.value is only allowed on the main thread, so both suspend
            // functions must be called from a main-thread coroutine.
            _loading.value = true
            when (val result = repository.getVerificationInfo(accountId)) {
                is NetworkResult.Success -> {
                    Resource.Success(result.response)
                }
                is NetworkResult.Error -> {
                    val exception = result.originalException
                    // The raw error body goes straight to the message helper. The other call
                    // converts it first.
                    val errorMessage = getErrorMessageFromStringMap(exception.errorBody)
                    Resource.Error(message = exception.message, errorHandlerMessage = errorMessage)
                }
            }
        } finally {
            // The finally block also runs when the request throws or the coroutine is cancelled,
            // so loading never stays stuck at true.
            _loading.value = false
        }

    suspend fun verifyTrialAmounts(verifyTrialDepositsRequest: VerifyTrialDepositsRequestBody): Resource<SimpleResponse> =
        try {
            _loading.value = true
            when (val result = repository.verifyTrialAmounts(verifyTrialDepositsRequest)) {
                is NetworkResult.Success -> {
                    Resource.Success(result.response)
                }
                is NetworkResult.Error -> {
                    val exception = result.originalException
                    // The converted body is reused twice: for the message and as the Error's data,
                    // so callers can inspect the server's response.
                    val errorResponse = errorBodyToSimpleResponse(exception.errorBody)
                    val errorMessage = getErrorMessageFromStringMap(errorResponse)
                    Resource.Error(message = exception.message, data = errorResponse, errorHandlerMessage = errorMessage)
                }
            }
        } finally {
            _loading.value = false
        }
}
