package com.brarario.feature.dashboard.ui.accountdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.dashboard.network.accountdetails.AccountDetailsRepository
import com.brarario.feature.dashboard.network.model.Advisor
import com.brarario.feature.gbs.model.goalsDto.GoalsAccount
import com.brarario.feature.gbs.network.GoalBasedSavingsRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Extra rows of the account details screen: the savings goals of a savings account and the
 * advisors of a trust account.
 */
class AccountDetailsViewModel internal constructor(
    private val goalsRepository: GoalBasedSavingsRepository,
    private val repo: AccountDetailsRepository,
) : ViewModel() {

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    /** Emits once the goals are loaded; null when the account has none. */
    private val _goalsForAccount = MutableSharedFlow<GoalsAccount?>(replay = 1)
    val goalsForAccount: SharedFlow<GoalsAccount?> = _goalsForAccount

    /** Emits once the advisors are loaded (trust accounts only ask for them). */
    private val _advisoryDetails = MutableSharedFlow<List<Advisor>?>(replay = 1)
    val advisoryDetails: SharedFlow<List<Advisor>?> = _advisoryDetails

    fun getGoalsForAccountId(accountId: String) {
        viewModelScope.launch {
            _loading.value = true
            val result = goalsRepository.getGoalsV2(accountId)
            if (result is NetworkResult.Success) {
                _goalsForAccount.emit(result.response.accounts[accountId])
            }
            _loading.value = false
        }
    }

    fun getAdvisoryDetails() {
        viewModelScope.launch {
            _loading.value = true
            val result = repo.getAdvisoryDetails()
            if (result is NetworkResult.Success) {
                _advisoryDetails.emit(result.response)
            }
            _loading.value = false
        }
    }
}
