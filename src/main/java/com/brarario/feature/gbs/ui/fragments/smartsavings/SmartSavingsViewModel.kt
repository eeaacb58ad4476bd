/*
 * Holds the smart savings setup for one savings account, checks amounts the user types, and loads,
 * creates or updates the entry through the repository, exposing the results as LiveData. Local
 * edits go into the settings LiveData, while the response LiveData keeps the last entry the API
 * returned. The update methods that send changes need a response loaded first, by getSmartSavings,
 * and return silently without one. Each network call moves the loading state to LOADING and then
 * to COMPLETE or ERROR.
 */
package com.brarario.feature.gbs.ui.fragments.smartsavings

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.gbs.model.Account
import com.brarario.feature.gbs.model.LoadingState
import com.brarario.feature.gbs.model.SmartSavings
import com.brarario.feature.gbs.model.SmartSavingsResponse
import com.brarario.feature.gbs.network.GoalBasedSavingsRepository
import com.brarario.feature.gbs.util.result
import com.brarario.feature.gbs.util.isSuccessful
import com.brarario.feature.gbs.viewstate.AmountErrorState
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import logging.Logger

/**
 * savingsAccount supplies the id the entry belongs to, and checkingAccounts is the list used to
 * turn a source account id back into an Account.
 */
class SmartSavingsViewModel(
    private val repo: GoalBasedSavingsRepository,
    val savingsAccount:Account,
    val checkingAccounts: List<Account>
) : ViewModel() {

    /**
     * selectedChecking is the first checking account whose id matches the response's
     * sourceAccountId, or null when none matches.
     */
    private fun toSmartSavingsSettings(useThis: SmartSavingsResponse, checkingAccounts:List<Account>) = SmartSavingsSettings(
        selectedChecking = checkingAccounts.find { it.accountId == useThis.sourceAccountId },
        saveWeeklyMaxAmount = useThis.saveWeeklyMaxAmount,
        saveMinTransAmount = useThis.saveMinTransAmount
    )


    /**
     * Starts with a default SmartSavingsSettings so the copy-based setters below have a non-null
     * value to edit.
     */
    private val _smartSavingsSettings = MutableLiveData<SmartSavingsSettings>(SmartSavingsSettings())
    val smartSavingsSettings: LiveData<SmartSavingsSettings> = _smartSavingsSettings

    private val _amountErrorState = MutableLiveData(AmountErrorState.NONE)
    val amountErrorState: LiveData<AmountErrorState> = _amountErrorState

    private val _loadState = MutableLiveData(LoadingState.COMPLETE)
    val loadState: LiveData<LoadingState> = _loadState

    /* API response for the current SmartSavings object */
    private val _smartSavingsResponse = MutableLiveData<SmartSavingsResponse?>(null)
    val smartSavingsResponse: LiveData<SmartSavingsResponse?> = _smartSavingsResponse

    /**
     * Changes only the local settings, with no API call; setting value directly must happen on the
     * main thread.
     */
    fun updateWeeklyLimit(limit: BigDecimal) {
        _smartSavingsSettings.value =
            smartSavingsSettings.value?.copy(saveWeeklyMaxAmount = limit)
    }

    /**
     * The weekly limit must be at least 1: "0.5" gives OUT_OF_RANGE and false, and "1" gives NONE
     * and true.
     */
    fun updateLimitError(amountText: String): Boolean =
        updateAmountErrorState(
            amountText,
            minAmount = BigDecimal.valueOf(1L)
        )

    fun updateMinThreshold(minimum: BigDecimal) {
        _smartSavingsSettings.value =
            smartSavingsSettings.value?.copy(saveMinTransAmount = minimum)
    }

    /**
     * The threshold must be at least 300: "250" gives OUT_OF_RANGE, and "300" gives NONE.
     */
    fun updateThresholdError(amountText: String): Boolean =
        updateAmountErrorState(
            amountText,
            minAmount = BigDecimal.valueOf(300)
        )

    /**
     * Both bounds are inclusive because the comparisons are strict, and BigDecimal comparison
     * ignores scale, so "300.00" passes a minimum of 300. Text that is not a number, such as
     * "12a", throws NumberFormatException and ends in INVALID_ENTRY and false.
     */
    private fun updateAmountErrorState(amountText: String, minAmount: BigDecimal): Boolean {
        return try {
            val amount = BigDecimal(amountText)
            val maxAmount = BigDecimal.valueOf(999_000_000)
            _amountErrorState.value = if (amountText.isBlank()) {
                AmountErrorState.INVALID_ENTRY
            } else if (amount < minAmount || amount > maxAmount) {
                AmountErrorState.OUT_OF_RANGE
            } else {
                AmountErrorState.NONE
            }
            // The return value is read back from the state just set, so true means exactly NONE.
            _amountErrorState.value == AmountErrorState.NONE
        } catch (ex: NumberFormatException) {
            _amountErrorState.value = AmountErrorState.INVALID_ENTRY
            Logger.e(ex, "Failed to parse amount in ${SmartSavingsViewModel::class.java.name}")
            false
        }
    }

    /**
     * The chosen account reaches the API only when updateSourceAccount is called.
     */
    fun updateSelectedAccount(account: Account) {
        _smartSavingsSettings.value =
            smartSavingsSettings.value?.copy(selectedChecking = account)
    }

    /**
     * Any uncaught exception in a coroutine launched with this handler ends in ERROR; postValue is
     * used because the handler may run off the main thread.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        _loadState.postValue(LoadingState.ERROR)
    }

    /**
     * Updates an existing smart savings entry and posts the updated entry's response and settings to observers.
     * @param smartSavings API object to be updated via API call
     * @param stopLoadingOnCallComplete whether to set the loading state to COMPLETE after making the network call
     * @param sharedPreferences nonNull parameter will update the saved preference
     * @param onSuccess Called on successful API call
     * @return Job containing the network operation
     */
    private fun updateSmartSavings(smartSavings: SmartSavingsResponse, stopLoadingOnCallComplete: Boolean,
                                   sharedPreferences:SharedPreferences?, onSuccess: (() -> Unit)?) = viewModelScope.launch(coroutineExceptionHandler) {
        // When stopLoadingOnCallComplete is false, a successful call leaves the state at LOADING,
        // and only a failure moves it on, to ERROR.
        _loadState.postValue(LoadingState.LOADING)
        // The preference is written before the network call, so it holds the requested flag even
        // if the call fails; a null flag is stored as false.
        sharedPreferences?.let {
            updateSmartSavingsPref(it,smartSavings.smartSaveEnabled ?: false)
        }

        val result = repo.updateSmartSavings(smartSavings)

        if (stopLoadingOnCallComplete) {
            _loadState.postValue(LoadingState.COMPLETE)
        }
        // On success both the raw response and the settings derived from it are replaced by the
        // server's entry, before onSuccess runs.
        if (result.isSuccessful) {
            _smartSavingsResponse.postValue(result.result)
            _smartSavingsSettings.postValue((result.result)?.let { toSmartSavingsSettings(it,checkingAccounts) })
            onSuccess?.let { it() }
        } else {
            _loadState.postValue(LoadingState.ERROR)
        }
    }

    /**
     * apply() queues the write asynchronously rather than blocking the coroutine.
     */
    private fun updateSmartSavingsPref(sharedPreferences:SharedPreferences,smartSavingsEnabled:Boolean) {
        sharedPreferences.edit().run{
            putBoolean("SMART_SAVINGS_ENABLED", smartSavingsEnabled)
            apply()
            apply()
        }
    }


    /**
     * A request is made only when a checking account is selected and the savings account has an
     * id; otherwise result is null, the preference is set to false, the state becomes ERROR and
     * onSuccess is not called.
     */
    fun createSmartSavings(sharedPreferences:SharedPreferences,onSuccess: () -> Unit) = viewModelScope.launch(coroutineExceptionHandler) {
        _loadState.postValue(LoadingState.LOADING)
        val smartSavingsSettings = _smartSavingsSettings.value
        val newSmartSavings = if (smartSavingsSettings?.selectedChecking != null &&
            savingsAccount.accountId != null) {
            _smartSavingsSettings.value?.let { currentSettings ->
                SmartSavings(
                    smartSaveEnabled = true,
                    accountId = savingsAccount.accountId,
                    sourceAccountId = currentSettings.selectedChecking?.accountId,
                    saveMinTransAmount = currentSettings.saveMinTransAmount,
                    saveWeeklyMaxAmount = currentSettings.saveWeeklyMaxAmount
                )
            }
        }  else null
        val result = newSmartSavings?.let { repo.createSmartSavings(it) }
        // The preference is written after the call, from the returned entry's flag, and falls back
        // to false when nothing was returned.
        updateSmartSavingsPref(sharedPreferences,(result?.result as SmartSavings?)?.smartSaveEnabled ?: false)
        val loadingResult = if (result != null && result.isSuccessful) LoadingState.COMPLETE else LoadingState.ERROR
        _loadState.postValue(loadingResult)
        if (result != null && result.isSuccessful) onSuccess()
    }

    /**
     * Without an account id this posts ERROR and does not call onFailure, while any exception from
     * the repository posts COMPLETE and calls onFailure.
     */
    fun getSmartSavings(onFailure: () -> Unit) = viewModelScope.launch {
        coroutineScope {
            try {
                if (savingsAccount.accountId.isNullOrBlank()) {
                    _loadState.postValue(LoadingState.ERROR)
                } else {
                    _loadState.postValue(LoadingState.LOADING)
                    // The result is a pair: first is checked for a failed call, and second holds
                    // the entry, if any.
                    val result = repo.getSmartSavingsByAccountId(savingsAccount.accountId)
                    try{
                        _smartSavingsResponse.postValue(result.second)
                        // The settings are replaced only when an entry came back; otherwise the
                        // current local settings stay.
                        result.second?.let {_smartSavingsSettings.postValue(toSmartSavingsSettings(it,checkingAccounts)) }
                        _loadState.postValue(LoadingState.COMPLETE)
                        if(result.first==false) onFailure()
                    } catch(e:Exception){
                        _loadState.postValue(LoadingState.COMPLETE)
                        onFailure()
                    }

                }
            } catch (e: Exception) {
                _loadState.postValue(LoadingState.COMPLETE)
                onFailure()
            }
        }
    }

    /**
     * Updates the weekly limit of the current smart savings entry and sends the updated entry to the API.
     */
    fun updateSmartSavingsWeeklyLimit(weeklyLimit: BigDecimal, onSuccess: () -> Unit) {
        // The local settings change even when no response is loaded; the API call then happens
        // only if one is.
        updateWeeklyLimit(weeklyLimit)
        val useThis = _smartSavingsResponse.value ?: return
        updateSmartSavings(useThis.copy(saveWeeklyMaxAmount = weeklyLimit), false, null, onSuccess)
    }

    /**
     * Updates the minimum threshold of the current smart savings entry and sends the updated entry to the API.
     */
    fun updateSmartSavingsThreshold(threshold: BigDecimal, onSuccess: () -> Unit) {
        // The threshold is applied locally first, then sent as a copy of the loaded response,
        // keeping the loading state as updateSmartSavings leaves it.
        updateMinThreshold(threshold)
        val useThis = _smartSavingsResponse.value ?: return
        updateSmartSavings(useThis.copy(saveMinTransAmount = threshold), false, null, onSuccess)
    }

    fun updateSmartSavingsEnabled(sharedPreferences:SharedPreferences,isEnabled: Boolean, onSuccess: () -> Unit) {
        // Only this update passes true for stopLoadingOnCallComplete and writes the enabled flag
        // to the preferences.
        val useThis = _smartSavingsResponse.value ?: return
        updateSmartSavings(useThis.copy(smartSaveEnabled = isEnabled), true, sharedPreferences, onSuccess)
    }

    /**
     * Updates the current smart savings entry's source account to the selected checking account
     * and sends the updated entry to the API.
     */
    fun updateSourceAccount(onSuccess: () -> Unit) {
        // The source comes from the account picked with updateSelectedAccount; if none is picked,
        // both the id and the last four digits are sent as null.
        val useThis = _smartSavingsResponse.value ?: return

        updateSmartSavings(useThis.copy(
            sourceAccountId = _smartSavingsSettings.value?.selectedChecking?.accountId,
            sourceDisplayAccountNumber = _smartSavingsSettings.value?.selectedChecking?.accountNumberLastFour
        ), false, null, onSuccess)
    }
}
