/*
 * Drives the screen that moves a payment profile to a different account. At construction it
 * computes the selectable accounts from the global profile, and its init block forwards the use
 * case's error, loading and success streams into its own flows. The UI must set selectAccount
 * before calling saveChangesClicked, which sends a change request for that account on the injected
 * dispatcher. When the use case reports success, the chosen account is written into the cached
 * profile, a profile refresh is flagged, and only then is the result event emitted.
 */
package com.brarario.feature.zelle.viewmodel

import event.Event
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.feature.zelle.domain.state.ZelleGlobalState
import com.brarario.feature.zelle.domain.state.ZelleStateData
import com.brarario.feature.zelle.model.Account
import com.brarario.feature.zelle.model.ChangeAccount
import com.brarario.feature.zelle.usecases.PaymentAccountUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class UpdateZelleAccountViewModel(
    private val paymentAccountUseCase: PaymentAccountUseCase,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val zelleState: ZelleStateData,
    private val globalState: ZelleGlobalState?
) : ViewModel() {
    /**
     * Evaluated once at construction, so later changes to globalState are not reflected here.
     */
    val eligibleAccounts: List<Account>? = getEligibleAccount()
    val existingEnrolledAccount  = globalState?.profile?.paymentProfile?.paymentAccount
    var selectAccount: Account? = null

    // With an existing payment profile, the account already enrolled in the first profile is left out
    private fun getEligibleAccount(): List<Account>? {
        return if(globalState?.profile?.paymentProfiles.isNullOrEmpty()){
            globalState?.profile?.eligibleAccounts
        }else{
            globalState?.profile?.eligibleAccounts?.filter {
                // The first profile's enrolled account is re-read for every candidate. With no
                // enrolled id, accounts whose id is also null are dropped.
                it.accountId != globalState?.profile?.paymentProfiles?.get(0)?.paymentAccount?.accountId
            }
        }
    }

    /**
     * replay = 1 lets a collector that subscribes late still receive the most recent event.
     */
    private val _error = MutableSharedFlow<Event<String>>(replay = 1)
    private val _changeAccountResult = MutableSharedFlow<Event<Boolean>>(replay = 1)
    private val _loading = MutableStateFlow(false)
    init {
    viewModelScope.launch {
    paymentAccountUseCase.error
        .collect {
            _error.emit(it)
        }
}

    viewModelScope.launch {
        paymentAccountUseCase.loading
            .collect {
                _loading.value = it
            }
    }

    viewModelScope.launch {
        paymentAccountUseCase.changeSuccess
            .collect {
                // A false from changeSuccess emits nothing.
                if (it) {
                    // Updating the cache before emitting means observers reacting to the result
                    // already see the new account.
                    updateLocalCache()
                    _changeAccountResult.emit(Event(true))
                }
            }
    }
    }

    private fun updateLocalCache() {
        // Reads selectAccount at success time, so changing it while a request is in flight changes
        // which account is cached.
        selectAccount?.let { newAccount ->
            globalState?.profile?.updateAccountInPaymentProfiles(newAccount)

            zelleState.shouldRefreshProfile = true
        }
    }

    fun getChangeAccountResult(): SharedFlow<Event<Boolean>> = _changeAccountResult

    fun getError(): MutableSharedFlow<Event<String>> = _error

    fun getLoading(): StateFlow<Boolean> = _loading

    fun saveChangesClicked() {
        // Does nothing when no account is selected.
        selectAccount?.let {
            viewModelScope.launch(coroutineDispatcher) {
                // A null account id is sent as an empty string.
                val changeAccountRequest = ChangeAccount(it.accountId.orEmpty())
                paymentAccountUseCase.change(changeAccountRequest)
            }
        }
    }

}
