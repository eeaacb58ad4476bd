/*
 * Holds the fragment's deposit accounts as a StateFlow that starts empty and is replaced whole on
 * each updateAccounts call. The list lives in the view model, so the last one survives view
 * recreation; analytics defaults to AnalyticsProvider.
 */
package com.brarario.feature.directdeposit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.accounts.models.Account
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.core.marketing.analytics.providers.AnalyticsProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DirectDepositViewModel(val analytics: AnalyticsProviding = AnalyticsProvider()): ViewModel() {

    private val _accounts = MutableStateFlow<List<Account>>(emptyList())
    val accounts: StateFlow<List<Account>> = _accounts

    fun updateAccounts(accounts: List<Account>) = viewModelScope.launch { _accounts.emit(accounts) }
}
