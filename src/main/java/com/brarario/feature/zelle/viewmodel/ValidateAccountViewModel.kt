/*
 * Drives an account-validation screen by forwarding calls to three use cases and republishing
 * their results, loading and error signals as flows for the UI. Two collectors started at
 * construction fold the use cases' loading flags into one StateFlow and pass their error events
 * into one replayed SharedFlow. setOTPCode should come before sendValidationRequest, because the
 * request reads the stored code when its coroutine runs. registerUser and transferToken share a
 * busy flag, but sendValidationRequest has no guard and can overlap with either.
 */
package com.brarario.feature.zelle.viewmodel

import event.Event

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.core.marketing.analytics.providers.AnalyticsProvider
import com.brarario.feature.zelle.domain.state.ZelleGlobalState
import com.brarario.feature.zelle.model.RegisterAccount
import com.brarario.feature.zelle.model.RegistrationValidation
import com.brarario.feature.zelle.model.RegistrationValidationResponse
import com.brarario.feature.zelle.model.TransferTokenResponse
import com.brarario.feature.zelle.usecases.PaymentAccountUseCase
import com.brarario.feature.zelle.usecases.RegistrationValidationUseCase
import com.brarario.feature.zelle.usecases.TransferTokenUseCase

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

class ValidateAccountViewModel(private val globalState: ZelleGlobalState?,
                               private val paymentAccountUseCase: PaymentAccountUseCase,
                               private val validateAccountUseCase: RegistrationValidationUseCase,
                               private val transferTokenUseCase: TransferTokenUseCase,
                               val analytics: AnalyticsProviding = AnalyticsProvider()) : ViewModel() {

    /**
     * One flag guards both registerUser and transferToken, so neither starts while the other runs.
     * It is cleared once the use case returns, whether or not it produced a result.
     */
    private var _requestRunning: Boolean = false

    /**
     * Set only by setOTPCode; stays empty until then.
     */
    private var _inputCode: String = ""

    /**
     * With replay = 1, a collector that subscribes after a response was emitted still receives the
     * latest one.
     */
    private val _validateAccountResult = MutableSharedFlow<RegistrationValidationResponse>(replay = 1)
    val validateAccountResult: SharedFlow<RegistrationValidationResponse> = _validateAccountResult


    private val _transferTokenResult = MutableSharedFlow<TransferTokenResponse>(replay = 1)
    val transferTokenResult: SharedFlow<TransferTokenResponse> = _transferTokenResult
    val inputCode get() = _inputCode

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> get() = _loading

    private val _error = MutableSharedFlow<Event<String>>(replay = 1)
    val error: SharedFlow<Event<String>> get() = _error


    init {
        viewModelScope.launch {
            // Any use case changing its loading state recomputes the combined flag
            merge(
                paymentAccountUseCase.loading,
                validateAccountUseCase.loading,
                transferTokenUseCase.loading
            ).collect {
                // Reads all three current values instead of the emitted one, so one use case
                // finishing keeps the flag up while another still loads; for example, payment
                // false and transfer true gives true.
                _loading.value = paymentAccountUseCase.loading.value || validateAccountUseCase.loading.value || transferTokenUseCase.loading.value
            }
        }

        viewModelScope.launch {
            // Error events pass through unchanged; replay = 1 hands the most recent one to a late
            // collector.
            merge(paymentAccountUseCase.error, validateAccountUseCase.error, transferTokenUseCase.error).collect {
                _error.emit(it)
            }
        }
    }

    fun clearZelleProfile() {
        // With a null globalState this does nothing.
        this.globalState?.profile = null
    }

    fun registerUser(accountId: String, tokenValue: String) {
        if (!_requestRunning) {
            _requestRunning = true
            viewModelScope.launch {
                val request = RegisterAccount(accountId, tokenValue)
                // Nothing is emitted from here; progress and failures reach the UI only through
                // the merged loading and error flows.
                paymentAccountUseCase.register(request)
                _requestRunning = false
            }
        }
    }

    fun sendValidationRequest() {
        viewModelScope.launch {
            // A null result emits nothing, so any earlier replayed response remains the latest
            // value.
            validateAccountUseCase.execute(RegistrationValidation(inputCode))?.let {
                _validateAccountResult.emit(it)
            }
        }
    }

    fun setOTPCode(code: String) {
        this._inputCode = code
    }

    fun transferToken() {
        if (!_requestRunning) {
            _requestRunning = true
            viewModelScope.launch {
                // As with validation, a null result leaves the previous replayed response in
                // place.
                transferTokenUseCase.execute()?.let {
                    _transferTokenResult.emit(it)
                }
                _requestRunning = false
            }
        }
    }


}
