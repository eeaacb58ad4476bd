/*
 * Wraps an external-account repository for the move-money feature. Each suspend call posts true to
 * the shared loading LiveData, calls one repository method, and maps the resulting NetworkResult
 * into a Resource. It posts false in a finally block, so the flag resets even if the call throws.
 * When a delete or nickname change succeeds, the repository's cached external accounts are
 * cleared. Errors become Resource.Error, carrying the exception message plus a message built from
 * the error body by the GlobalErrorResponder helpers.
 */
package com.brarario.feature.movemoney.repository

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.movemoney.model.CachedData
import com.brarario.feature.movemoney.model.externalaccounts.Brokerage
import com.brarario.feature.movemoney.model.generic.Resource
import com.brarario.feature.movemoney.model.network.request.bodies.UpdateExternalAccountNicknameRequestBody
import com.brarario.feature.movemoney.model.network.response.FinancialInstitutionInfoResponse
import com.brarario.feature.movemoney.model.network.response.SimpleResponse
import com.brarario.feature.movemoney.network.ExternalAccountRepository

class ModifyExternalAccountInteractor(
    private val _errorHandler: ErrorMessageResolver,
    private val repository: ExternalAccountRepository
) : GlobalErrorResponder {

    /**
     * Starts false and is updated with postValue, so these suspend functions can change it from
     * whatever thread the coroutine runs on.
     */
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    /**
     * The cached account list is cleared only on success, so the next read reflects the removal,
     * while a failed delete leaves the cache as it was.
     */
    suspend fun deleteExternalAccount(accountId: String): Resource<SimpleResponse> {
        try {
            _loading.postValue(true)
            return when (val result = repository.deleteExternalAccount(accountId)) {
                is NetworkResult.Success -> {
                    repository.clearExternalAccounts()
                    Resource.Success(result.response)
                }
                is NetworkResult.Error -> {
                    val body = result.originalException.errorBody
                    val errorObject = getErrorMessageFromStringMap(body)
                    Resource.Error(result.originalException.message, errorHandlerMessage = errorObject)
                }
            }
        } finally {
            _loading.postValue(false)
        }
    }

    suspend fun getBrokerageBankInfo(brokerage: Brokerage): Resource<FinancialInstitutionInfoResponse> =
        try {
            // Posting true inside the try block pairs it with the finally block, so every raised
            // flag is lowered again.
            run {
                _loading.postValue(true)
                // The lookup is keyed by the brokerage's name, not by any other field of
                // Brokerage.
                repository.getBrokerageBankInfo(brokerage.name)
            }.let {
                when (it) {
                    is NetworkResult.Success -> Resource.Success(data = it.response)
                    is NetworkResult.Error -> {
                        val errorObject = getErrorMessageFromStringMap(it.originalException.errorBody)
                        Resource.Error(
                            it.originalException.message,
                            errorHandlerMessage = errorObject
                        )
                    }
                }
            }
        } finally {
            _loading.postValue(false)
        }

    suspend fun getBrokerages(): Resource<List<Brokerage>> = try {
        run {
            _loading.postValue(true)
            repository.getBrokerages()
        }.let {
            when (it) {
                is NetworkResult.Success -> Resource.Success(data = it.response.brokerages)
                is NetworkResult.Error -> {
                    val errorObject = getErrorMessageFromStringMap(it.originalException.errorBody)
                    Resource.Error(it.originalException.message, errorHandlerMessage = errorObject)
                }
            }
        }
    } finally {
        _loading.postValue(false)
    }

    /**
     * Satisfies GlobalErrorResponder by handing it the resolver injected through the constructor.
     */
    override val errorHandler: ErrorMessageResolver
        get() = _errorHandler

    /**
     * Lets callers drop the cached accounts without a network call and returns whatever the
     * repository gives back, which may be null.
     */
    fun clearExternalAccounts(): CachedData<Parcelable>? =
        repository.clearExternalAccounts()

    suspend fun updateNickname(accountId: String, nickname: String): Resource<SimpleResponse> {
        try {
            _loading.postValue(true)
            val body = UpdateExternalAccountNicknameRequestBody(accountId, nickname)
            return when (val apiResponse = repository.updateNickname(body)) {
                is NetworkResult.Success -> {
                    repository.clearExternalAccounts()
                    Resource.Success(data = apiResponse.response)
                }
                is NetworkResult.Error -> {
                    val errorBody = apiResponse.originalException.errorBody
                    // Unlike the other calls, a nickname error also carries the error body parsed
                    // into a SimpleResponse, so callers get the server's structured reply
                    // alongside the resolved message.
                    val errorResponse = errorBodyToSimpleResponse(errorBody)
                    val errorObject = getErrorMessageFromStringMap(errorBody)
                    Resource.Error(apiResponse.originalException.message, errorResponse, errorObject)
                }
            }
        } finally {
            _loading.postValue(false)
        }
    }
}
