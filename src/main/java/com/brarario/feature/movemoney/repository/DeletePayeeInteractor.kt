package com.brarario.feature.movemoney.repository

import android.os.Parcelable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.movemoney.model.CachedData
import com.brarario.feature.movemoney.model.generic.Resource
import com.brarario.feature.movemoney.network.PayeeRepository

/**
 * Interactor responsible for the deletion of user payees and
 * managing resulting UI loading states.
 *
 * - Bridges callers and the `PayeeRepository`.
 * - Applies `GlobalErrorResponder` to translate raw API error bodies into UI-readable `String` descriptions.
 */
class DeletePayeeInteractor(
    private val _errorHandler: ErrorMessageResolver,
    private val repository: PayeeRepository
) : GlobalErrorResponder {

    override val errorHandler: ErrorMessageResolver
        get() = _errorHandler

    // Internal mutable state for UI tracking
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    /**
     * Issues a network deletion of a payee and returns the response status code.
     */
    suspend fun deletePayee(payeeId: String): Resource<String?> {
        // Setting LiveData through value needs the main thread, so call this from a main-thread
        // coroutine.
        _loading.value = true
        return try {
            val response = repository.deletePayee(payeeId)

            when (response) {
                is NetworkResult.Success -> {
                    // Success carries only the response status code, not a body.
                    Resource.Success(response.response.statusCode)
                }

                is NetworkResult.Error -> {
                    // The raw body becomes the error data, falling back to "Unknown Error" only
                    // when null; the resolved message is null when the body is empty or
                    // unparseable.
                    Resource.Error(response.originalException.errorBody ?: "Unknown Error", errorHandlerMessage = getErrorMessageFromStringMap(response.originalException.errorBody))
                }
            }

        } finally {
            // Runs even when the repository throws, so the flag is cleared; the exception still
            // reaches the caller.
            _loading.value = false
        }
    }

    fun invalidateAccountCache(): CachedData<Parcelable>? {
        return repository.clearAccounts()
    }

    fun invalidateBillpayProfileCache(): CachedData<Parcelable>? {
        return repository.clearBillpayProfile()
    }

}
