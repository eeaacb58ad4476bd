/*
 * Submits the stored transfer request and reports its progress and result through three shared
 * flows. submitRequest reads the request body, amount and fee from the data interface and sets the
 * loading flag. It then calls the repository and emits either success data built with the returned
 * confirmation code or an error type mapped from the response status code. Finally it clears the
 * loading flag.
 */
package com.brarario.feature.balancetransfer.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.balancetransfer.model.BTTransferSuccessViewData
import com.brarario.feature.balancetransfer.network.BalanceTransferRepository
import com.brarario.feature.balancetransfer.utils.SubmitRequestErrorType
import com.brarario.feature.balancetransfer.utils.toSimpleResponse
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

internal class BTReviewViewModel(
    private val repo: BalanceTransferRepository,
    private val reviewFragmentDataInterface: BTReviewFragmentDataInterface
) : ViewModel() {
    /**
     * With replay = 1 and DROP_OLDEST, emit never suspends and every new collector first receives
     * the latest value, so a collector that subscribes again still sees the current state.
     */
    private val _loadingIndicatorActive = MutableSharedFlow<Boolean>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val loadingIndicatorActive = _loadingIndicatorActive.asSharedFlow()

    private val _submissionSuccessViewData = MutableSharedFlow<BTTransferSuccessViewData>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val submissionSuccessViewData = _submissionSuccessViewData.asSharedFlow()

    private val _errorDialogViewData = MutableSharedFlow<SubmitRequestErrorType>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val errorDialogViewData = _errorDialogViewData.asSharedFlow()

    fun submitRequest() {
        viewModelScope.launch {
            _loadingIndicatorActive.emit(true)
            // The body is read from the data interface at call time, so it holds whatever was
            // stored there before submitRequest ran.
            repo.submitTransferRequest(reviewFragmentDataInterface.postTransferRequestBody).run network@{
                when (this) {
                    is NetworkResult.Success -> {
                        // Amount and fee come from the data interface at this point, while the
                        // confirmation code comes from the response.
                        val btSuccessData = BTTransferSuccessViewData(
                            reviewFragmentDataInterface.amount,
                            reviewFragmentDataInterface.transferFee,
                            this.response.confirmationCode
                        )
                        _submissionSuccessViewData.emit(btSuccessData)
                    }
                    is NetworkResult.Error -> {
                        val errorBody = this.originalException.errorBody
                        if (errorBody != null) {
                            // errorCode is null when toSimpleResponse returns null or carries no
                            // statusCode.
                            val errorCode = errorBody.toSimpleResponse()?.statusCode

                            val viewData =
                                when {
                                    // Matching is case-sensitive: "EXCEEDS_MAX_DAILY_LIMIT" maps
                                    // to its own type, while "exceeds_max_daily_limit" or any
                                    // unlisted code falls to UNEXPECTED_ERROR.
                                    errorCode.equals("DUPLICATE_BALANCE_TRANSFER_REQUEST", ignoreCase = false) -> SubmitRequestErrorType.DUPLICATE_BALANCE_TRANSFER_REQUEST
                                    errorCode.equals("EXCEEDS_MAX_DAILY_LIMIT", ignoreCase = false) -> SubmitRequestErrorType.EXCEEDS_MAX_DAILY_LIMIT
                                    errorCode.equals("EXCEEDS_MAX_PURCHASE_LIMIT", ignoreCase = false) -> SubmitRequestErrorType.EXCEEDS_MAX_PURCHASE_LIMIT
                                    else -> SubmitRequestErrorType.UNEXPECTED_ERROR
                                }
                            if (errorCode != null) {
                                _errorDialogViewData.emit(viewData)
                            }
                            // A response without a status code is reported as unexpected
                            if (errorCode == null) {
                                _errorDialogViewData.emit(SubmitRequestErrorType.UNEXPECTED_ERROR)
                            }
                        } else {
                            // An error with no body is also reported as UNEXPECTED_ERROR.
                            _errorDialogViewData.emit(SubmitRequestErrorType.UNEXPECTED_ERROR)
                        }
                    }
                }
            }
            // This runs after either branch, so the indicator is switched off once a success or
            // error value has been emitted.
            _loadingIndicatorActive.emit(false)
        }
    }
}
