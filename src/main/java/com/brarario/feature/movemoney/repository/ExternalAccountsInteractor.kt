/*
 * Wraps ExternalAccountRepository for callers. getExternalAccounts turns the repository's
 * NetworkResult into a Resource and raises the loading flag for the length of the request. Error
 * messages come from the GlobalErrorResponder defaults, and the two clear methods pass straight
 * through to the repository.
 */
package com.brarario.feature.movemoney.repository

import android.os.Parcelable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.movemoney.model.CachedData
import com.brarario.feature.movemoney.model.generic.Resource
import com.brarario.feature.movemoney.model.network.response.ExternalUserAccountsResponse
import com.brarario.feature.movemoney.network.ExternalAccountRepository

/**
 * Interactor responsible for requesting external accounts, maintaining loading state,
 * and clearing cached accounts between the caller and the repository.
 */
class ExternalAccountsInteractor(
    private val _errorHandler: ErrorMessageResolver,
    private val repository: ExternalAccountRepository
) : GlobalErrorResponder {

    override val errorHandler: ErrorMessageResolver
        get() = _errorHandler

    // Internal mutable state for UI tracking
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    suspend fun getExternalAccounts(): Resource<ExternalUserAccountsResponse> {
        // Setting LiveData.value requires the main thread, so this function must be called from a
        // main-thread coroutine.
        _loading.value = true
        return try {
            val response = repository.getExternalAccounts()

            when (response) {
                is NetworkResult.Success -> {
                    Resource.Success(response.response)
                }

                is NetworkResult.Error -> {
                    // The error text here is the exception message, which can be null. The
                    // user-facing message below is parsed from the error body instead.
                    val errorResponse: String? = response.originalException.message
                    Resource.Error(errorResponse, errorHandlerMessage = getErrorMessageFromStringMap(response.originalException.errorBody))
                }
            }

        } finally {
            // This runs in finally so the flag is cleared even when the repository call throws.
            _loading.value = false
        }
    }

    fun clearExternalAccounts() {
        repository.clearExternalAccounts()
    }

    fun clearAccounts(): CachedData<Parcelable>? {
        return repository.clearAccounts()
    }

}
