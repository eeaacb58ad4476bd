/*
 * Loads whether scheduled savings is enabled for the given account and publishes the result as a
 * ScheduledSavingsInfo holding a loading state and an active flag. Each call to
 * updateScheduledSavingsStatus first marks the info LOADING, asks the repository, and ends in
 * COMPLETE or ERROR. A successful, non-null result is also cached in the supplied
 * SharedPreferences under a fixed key.
 */
package com.brarario.feature.gbs.ui.fragments.scheduledSavings

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.feature.gbs.model.Account
import com.brarario.feature.gbs.model.LoadingState
import com.brarario.feature.gbs.model.ScheduledSavingsInfo
import com.brarario.feature.gbs.network.GbsAccountDetailsRepository
import com.brarario.feature.gbs.util.result
import com.brarario.feature.gbs.util.isSuccessful
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ScheduledSavingsViewModel(val account: Account, val repo: GbsAccountDetailsRepository) : ViewModel() {

    /**
     * Starts with a non-null default so the copy calls below have a value to build on.
     */
    private val info: MutableLiveData<ScheduledSavingsInfo> = MutableLiveData(ScheduledSavingsInfo())
    val scheduledSavingsInfo: LiveData<ScheduledSavingsInfo> = info

    /**
     * Catches anything thrown inside the launched coroutine, such as a failing repository call,
     * and posts ERROR while keeping the other fields of the current info.
     */
    private val exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
        info.postValue(info.value?.copy(loadingState = LoadingState.ERROR))
    }

    fun updateScheduledSavingsStatus(sharedPreferences: SharedPreferences) = viewModelScope.launch(exceptionHandler) {
        // Assigned directly because the launch runs on viewModelScope's main dispatcher, so
        // observers see LOADING before the request suspends.
        info.value = info.value?.copy(loadingState = LoadingState.LOADING)

        when (account.accountId) {
            // Without an account id there is nothing to query, so the state goes straight to
            // ERROR.
            null -> info.postValue(info.value?.copy(loadingState = LoadingState.ERROR))
            else -> {
                val accountDetailsResult = repo.getScheduledSavingsIsEnabled(accountId = account.accountId)

                // Written only for a successful, non-empty result; otherwise the stored flag is kept.
                if (accountDetailsResult.isSuccessful && accountDetailsResult.result != null) sharedPreferences.edit {
                    putBoolean(
                        "SCHEDULED_SAVINGS_ENABLED",
                        accountDetailsResult.result?.accountDetails?.resource?.isScheduledSavingsEnabled ?: false
                    )
                    apply()
                }

                when {
                    accountDetailsResult.isSuccessful && accountDetailsResult.result != null -> {
                        // Builds a fresh object rather than copying, so any field besides these
                        // two takes its constructor default; a missing enabled flag counts as
                        // false.
                        info.value = ScheduledSavingsInfo(
                            loadingState = LoadingState.COMPLETE,
                            isActive = accountDetailsResult.result?.accountDetails?.resource?.isScheduledSavingsEnabled
                                ?: false
                        )
                    }
                    else -> info.postValue(info.value?.copy(loadingState = LoadingState.ERROR))
                }
            }
        }
    }
}
