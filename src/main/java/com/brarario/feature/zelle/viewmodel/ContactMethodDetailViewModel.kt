/*
 * Runs the unenroll and enroll actions for a contact method and publishes each outcome on a flow
 * that replays its latest value. The init block sends the error events of both use cases into one
 * error flow and combines their loading states into a single spinner flag. unenrollToken clears
 * the shared profile on success. enrollToken reads the account id from that same profile, so after
 * a successful unenroll it gets null for the account id.
 */
package com.brarario.feature.zelle.viewmodel

import event.Event
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import util.invokeIfNotNull
import com.brarario.feature.zelle.domain.state.ZelleGlobalState
import com.brarario.feature.zelle.model.RegisterAccount
import com.brarario.feature.zelle.model.RegisterAccountResponse
import com.brarario.feature.zelle.usecases.PaymentAccountUseCase
import com.brarario.feature.zelle.usecases.UnregisterRequestUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

class ContactMethodDetailViewModel(
    private val unregisterRequestUseCase: UnregisterRequestUseCase,
    private val paymentAccountUseCase: PaymentAccountUseCase,
    private val globalState: ZelleGlobalState?,
) : ViewModel() {

    /**
     * With replay = 1, a collector that subscribes late still gets the most recent error.
     */
    private val _error = MutableSharedFlow<Event<String>>(replay = 1)
    fun getError(): MutableSharedFlow<Event<String>> {
        return _error
    }
    private val _unenrollAccountResult = MutableSharedFlow<RegisterAccountResponse>(replay = 1)
    private val _registerAccountResult = MutableSharedFlow<RegisterAccountResponse>(replay = 1)
    val registerAccountResult: SharedFlow<RegisterAccountResponse>
        get() = _registerAccountResult
    private val _fullScreenSpinner = MutableStateFlow(false)
    fun getFullScreenSpinner(): StateFlow<Boolean> {
        return _fullScreenSpinner
    }

    val unenrollAccountResult: SharedFlow<RegisterAccountResponse>
        get() = _unenrollAccountResult

    init {
        viewModelScope.launch {
            merge(
                unregisterRequestUseCase.error,
                paymentAccountUseCase.error
            ).collect {
                _error.emit(it)
            }

        }
        viewModelScope.launch {
            merge(
                unregisterRequestUseCase.loading,
                paymentAccountUseCase.loading,
            ).collect {
                // Uses both current values rather than the emitted one, so the spinner stays on
                // while either call is still loading; for example, unregister false and payment
                // true gives true.
                _fullScreenSpinner.value = unregisterRequestUseCase.loading.value || paymentAccountUseCase.loading.value
            }
        }
    }

    fun unenrollToken(token: String) {
        viewModelScope.launch {
            val unregisterCall = unregisterRequestUseCase.execute(token)
            unregisterCall?.let {
                // The profile is cleared before the emit, so observers of the result already see
                // the state without a profile.
                globalState?.profile = null
                _unenrollAccountResult.emit(it)
            }
        }
    }

    fun enrollToken(tokenId: String?) {
        // The account id is null when globalState, the profile or any link in that chain is null.
        invokeIfNotNull(
            { enrollTokenId: String, accountId: String ->
                viewModelScope.launch {
                    val enrollCall =
                        paymentAccountUseCase.register(RegisterAccount(accountId, enrollTokenId))
                    // A null register result emits nothing to registerAccountResult.
                    enrollCall?.let {
                        _registerAccountResult.emit(it)
                    }
                }
            },
            tokenId,
            globalState?.profile?.paymentProfile?.paymentAccount?.accountId
        )
    }
}
