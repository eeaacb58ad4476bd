/*
 * Wraps PayeeRepository for two fetches, global payees and the billpay profile, and converts each
 * NetworkResult into a Resource. One shared loading flag is raised around each request. A failure
 * keeps the raw error body as its error text and gets a user-facing message by parsing that body
 * through the GlobalErrorResponder defaults. invalidateBillpayProfile passes straight through to
 * the repository's cache clearing.
 */
package com.brarario.feature.movemoney.repository

import android.os.Parcelable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.movemoney.model.CachedData
import com.brarario.feature.movemoney.model.generic.Resource
import com.brarario.feature.movemoney.model.network.response.BillpayProfileResponse
import com.brarario.feature.movemoney.model.payee.Payee
import com.brarario.feature.movemoney.network.PayeeRepository

/**
 * Interactor responsible for requesting global payees and the billpay profile,
 * maintaining loading state, and invalidating the cached billpay profile.
 */
class GlobalPayeeInteractor(

    private val _errorHandler: ErrorMessageResolver,
    private val repository: PayeeRepository

) : GlobalErrorResponder {

    override val errorHandler: ErrorMessageResolver
        get() = _errorHandler

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    suspend fun getGlobalPayees(): Resource<List<Payee>> {
        // Setting LiveData.value requires the main thread, so both fetches must be called from
        // main-thread coroutines.
        _loading.value = true
        return try {
            val response = repository.getPayees()
            when (response) {
                is NetworkResult.Success -> {
                    Resource.Success(response.response.globalPayees)
                }
                is NetworkResult.Error -> {
                    // Blank bodies are replaced here as well as null ones. An errorBody of "  "
                    // yields "Unknown Error", whereas getBillpayProfile replaces only null and
                    // would pass "  " through unchanged.
                    Resource.Error(response.originalException.errorBody.takeIf { it.isNullOrBlank().not() } ?: "Unknown Error", errorHandlerMessage = getErrorMessageFromStringMap(response.originalException.errorBody))
                }
            }

        } finally {
            // This runs in finally so the flag resets even if the repository call throws.
            _loading.value = false
        }
    }

    suspend fun getBillpayProfile(): Resource<BillpayProfileResponse> {
        _loading.value = true
        return try {
            val response = repository.getBillpayProfile()
            when (response) {
                is NetworkResult.Success -> {
                    Resource.Success(response.response)
                }
                is NetworkResult.Error -> {
                    Resource.Error(response.originalException.errorBody ?: "Unknown Error", errorHandlerMessage = getErrorMessageFromStringMap(response.originalException.errorBody))
                }
            }

        } finally {
            _loading.value = false
        }
    }

    fun invalidateBillpayProfile(): CachedData<Parcelable>? = repository.clearBillpayProfile()

}
