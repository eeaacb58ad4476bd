/*
 * Runs payee add, edit and account-number lookups through the PayeeRepository and turns each
 * NetworkResult into a Resource for the caller. Every suspend call sets the loading LiveData to
 * true before calling the repository and back to false in a finally block. On a failed call, the
 * error body is decoded as JSON into a PayeeErrorBody. Its status and statusCode are then passed
 * to the ErrorMessageResolver to get a user-facing message. The two cache-invalidation calls
 * simply delegate to the repository.
 */
package com.brarario.feature.movemoney.repository

import util.DateComparisons.createJson

import android.os.Parcelable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.movemoney.model.CachedData
import com.brarario.feature.movemoney.model.PayeeErrorBody
import com.brarario.feature.movemoney.model.generic.Resource
import com.brarario.feature.movemoney.model.network.request.bodies.PostPayeeRequestBody
import com.brarario.feature.movemoney.model.network.response.GetPayeeAccountNumberResponse
import com.brarario.feature.movemoney.model.network.response.PostOrPutPayeeResponse
import com.brarario.feature.movemoney.model.payee.Payee
import com.brarario.feature.movemoney.network.PayeeRepository

class ModifyPayeeInteractor(
    private val _errorHandler: ErrorMessageResolver,
    private val repository: PayeeRepository,
) : GlobalErrorResponder {
    /**
     * Exposes the resolver passed to the constructor so that it satisfies the property
     * GlobalErrorResponder requires.
     */
    override val errorHandler: ErrorMessageResolver
        get() = _errorHandler

    /**
     * Starts as false. Because MutableLiveData.value may only be set on the main thread, the
     * suspend functions below must be called from the main dispatcher.
     */
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    /**
     * Returns null when the body is null, empty or cannot be decoded. Otherwise the message comes
     * from looking up the decoded status and statusCode.
     */
    override fun getErrorMessageFromStringMap(errorBody: String?): String? {
        val errorResponse = mapPayeeErrorResponse(errorBody)
        if (errorResponse == null) return null

        return errorHandler.lookupMessage(errorResponse.status, errorResponse.statusCode)
    }

    private fun mapPayeeErrorResponse(errorBody: String?): PayeeErrorBody? {
        return try {
            // The decoded result is returned directly, so any decoding exception, such as
            // malformed JSON or missing required fields, is caught below and becomes null.
            if (!errorBody.isNullOrEmpty())
                (createJson(true)).decodeFromString(
                    PayeeErrorBody.serializer(),
                    errorBody,
                )
            else null
        } catch (e: Exception) {
            null
        }
    }

    suspend fun editPayee(payee: Payee): Resource<PostOrPutPayeeResponse> {
        return try {
            _loading.value = true
            // The `when` is used as an expression with no else branch, so Success and Error must
            // cover every NetworkResult the compiler allows.
            when (val result = repository.editPayee(payee = payee)) {
                is NetworkResult.Success -> Resource.Success(result.response)
                is NetworkResult.Error -> {
                    // The error body is decoded here, and again inside
                    // getErrorMessageFromStringMap, so that both the raw status fields and the
                    // resolved message are available.
                    val errorResponse = mapPayeeErrorResponse(result.originalException.errorBody)
                    val errorMessage =
                        getErrorMessageFromStringMap(result.originalException.errorBody)

                    // `message` carries the exception's own text, while `errorHandlerMessage`
                    // holds the resolved user message. Even when decoding fails, `data` is still a
                    // non-null object whose status, statusCode and payee are all null.
                    Resource.Error(
                        message = result.originalException.message,
                        data =
                            PostOrPutPayeeResponse(
                                status = errorResponse?.status,
                                statusCode = errorResponse?.statusCode,
                                payee = errorResponse?.bffPayee,
                            ),
                        errorHandlerMessage = errorMessage,
                    )
                }
            }
        } finally {
            _loading.value = false
        }
    }

    /**
     * Follows the same success and error mapping as editPayee, but sends a new-payee request body
     * instead of a Payee.
     */
    suspend fun addPayee(payeeRequest: PostPayeeRequestBody): Resource<PostOrPutPayeeResponse> {
        return try {
            _loading.value = true
            when (val result = repository.addPayee(payeeRequest)) {
                is NetworkResult.Success -> Resource.Success(result.response)
                is NetworkResult.Error -> {
                    val errorResponse = mapPayeeErrorResponse(result.originalException.errorBody)

                    val errorMessage =
                        getErrorMessageFromStringMap(result.originalException.errorBody)

                    Resource.Error(
                        message = result.originalException.message,
                        data =
                            PostOrPutPayeeResponse(
                                status = errorResponse?.status,
                                statusCode = errorResponse?.statusCode,
                                payee = errorResponse?.bffPayee,
                            ),
                        errorHandlerMessage = errorMessage,
                    )
                }
            }
        } finally {
            _loading.value = false
        }
    }

    suspend fun getPayeeAccountNumber(payeeId: String): Resource<GetPayeeAccountNumberResponse> {
        return try {
            _loading.value = true
            when (val result = repository.getPayeeAccountNumber(payeeId = payeeId)) {
                is NetworkResult.Success -> {
                    _loading.value = false
                    Resource.Success(result.response)
                }
                is NetworkResult.Error -> {
                    val errorMessage =
                        getErrorMessageFromStringMap(result.originalException.errorBody)

                    // Unlike editPayee and addPayee, this uses the raw error body as the message
                    // and falls back to "Unknown Error" when the body is null. It also attaches no
                    // data.
                    Resource.Error(
                        message = result.originalException.errorBody ?: "Unknown Error",
                        errorHandlerMessage = errorMessage,
                    )
                }
            }
        } finally {
            _loading.value = false
        }
    }

    /**
     * Returns whatever the repository's clearAccounts gives back, which may be null.
     */
    fun invalidateAccountCache(): CachedData<Parcelable>? = repository.clearAccounts()

    /**
     * Behaves like invalidateAccountCache, but delegates to clearBillpayProfile.
     */
    fun invalidateBillpayProfileCache(): CachedData<Parcelable>? = repository.clearBillpayProfile()
}
