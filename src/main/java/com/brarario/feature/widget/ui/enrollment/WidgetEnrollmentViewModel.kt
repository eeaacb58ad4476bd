/*
 * Drives a screen that loads the widget's enabled state and account selection, lets the user edit
 * both, and saves them through the repository. loadSettingsAndAccounts seeds both the saved
 * snapshot and the editable settings flow. The check and toggle handlers then only replace the
 * editable value, and onSaveChanges persists it and moves the snapshot forward on success.
 * viewState merges the progress flags, the editable settings and the eligible accounts into
 * checkbox items. Load must run first, because every handler returns early while settings are
 * null.
 */
package com.brarario.feature.widget.ui.enrollment

import com.brarario.core.contract.accounts.models.Account
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.core.marketing.analytics.providers.AnalyticsProvider
import com.brarario.feature.widget.analytics.WidgetAnalyticAction
import com.brarario.feature.widget.data.repo.WidgetRepository
import com.brarario.feature.widget.utils.toIdSet
import formatting.maskTitle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class WidgetEnrollmentViewModel(private val repo: WidgetRepository, val analytics: AnalyticsProviding = AnalyticsProvider()) : ViewModel() {

    enum class WidgetEnrollmentError {
        SettingsLoadFailure, SettingsSaveFailure, NoEligibleAccountsFailure, NoAccountsSelected
    }

    data class WidgetSettings(
        val isEnabled: Boolean, val selectedAccountIds: Set<String>
    )

    /**
     * Last loaded or successfully saved settings, used as the baseline for hasUnsavedChanges, and
     * null until a load has run.
     */
    private var savedWidgetSettings: WidgetSettings? = null

    private val _widgetSettings = MutableStateFlow<WidgetSettings?>(null)
    private val _eligibleAccounts = MutableStateFlow<List<Account>>(emptyList())
    private val _viewState = MutableStateFlow(ViewState())
    /**
     * Neither event flow has replay, so events emitted while nothing is collecting are dropped.
     */
    private val _successEvent = MutableSharedFlow<Boolean>()
    private val _errorEvent = MutableSharedFlow<WidgetEnrollmentError>()

    val viewState = combine(_viewState, _widgetSettings) { state, settings ->
        state.copy(isWidgetEnabled = settings?.isEnabled ?: false)
    }.combine(_eligibleAccounts) { state, accounts ->
        state.copy(listItems = accounts.map {
            // Each item is checked when its id is in the current selection, for example eligible
            // accounts A and B with selection {B} give A unchecked and B checked; an account with
            // a null id gets an empty tag.
            CheckBoxDataItem(
                1,
                tag = it.accountId.orEmpty(),
                title = it.accountDisplayName.maskTitle(it.accountNumberLastFour).orEmpty(),
                checked = _widgetSettings.value?.selectedAccountIds?.contains(it.accountId) ?: false,
            )
        })
    }

    val successEvent = _successEvent.filter { it == true }
    val errorEvent: Flow<WidgetEnrollmentError> = _errorEvent

    val hasUnsavedChanges: Boolean
        get() {
            val original = savedWidgetSettings
            val current = _widgetSettings.value
            // Toggling off and back on selects every eligible account, so this reports a change
            // whenever the saved selection was a subset.
            return original != null && original != current
        }

    private fun getSelectedAccounts(): List<Account> {
        val settings = _widgetSettings.value ?: return emptyList()
        // Selected ids that are not among the eligible accounts are dropped, and so are never sent
        // on save.
        return _eligibleAccounts.value.filter { settings.selectedAccountIds.contains(it.accountId) }
    }

    private suspend fun onSaveSuccess(newSettings: WidgetSettings) {
        // The success event goes out before the snapshot advances.
        _successEvent.emit(true)
        savedWidgetSettings = newSettings
        if (newSettings.isEnabled) {
            analytics.track(WidgetAnalyticAction.BALANCE_WIDGET_ENABLED)
        } else {
            analytics.track(WidgetAnalyticAction.BALANCE_WIDGET_DISABLED)
        }
    }

    fun loadSettingsAndAccounts() = viewModelScope.launch {
        _viewState.emit(_viewState.value.copy(isLoading = true))

        // Enabled is inferred from whether an auth token exists.
        val isAuthenticated = repo.getWidgetAuthToken() != null
        val selectedAccounts = repo.getAccountsSelectedForWidget()
        val selectedAccountIds = selectedAccounts.mapNotNull { it.accountId }.toSet()

        val initialSettings = WidgetSettings(isEnabled = isAuthenticated, selectedAccountIds = selectedAccountIds)
        // The baseline is set before the account fetch, so it exists even when that fetch fails.
        savedWidgetSettings = initialSettings
        _widgetSettings.emit(initialSettings)

        val eligibleAccounts = repo.fetchWidgetEligibleAccounts()
        // A null result counts as a load failure and an empty list as no eligible accounts; either
        // way the account list stays empty.
        if (eligibleAccounts != null) {
            if (eligibleAccounts.isNotEmpty()) {
                _eligibleAccounts.emit(eligibleAccounts)
            } else {
                _errorEvent.emit(WidgetEnrollmentError.NoEligibleAccountsFailure)
            }
        } else {
            _errorEvent.emit(WidgetEnrollmentError.SettingsLoadFailure)
        }

        _viewState.emit(_viewState.value.copy(isLoading = false))
    }

    fun onAccountCheckedStateChanged(accountId: String, checked: Boolean) {
        val currentSettings = _widgetSettings.value ?: return
        val currentSelected = currentSettings.selectedAccountIds

        val newSelected = if (checked) {
            // Sets make repeated checks or unchecks of the same id no-ops.
            currentSelected + accountId
        } else {
            currentSelected - accountId
        }

        _widgetSettings.value = currentSettings.copy(selectedAccountIds = newSelected)
    }

    fun onWidgetToggled(enabled: Boolean) {
        if (_widgetSettings.value == null) return

        if (enabled) {
            // Enabling discards any manual selection and selects all eligible accounts, while
            // disabling clears the selection.
            val eligibleAccountIds = _eligibleAccounts.value.toIdSet()
            _widgetSettings.value = WidgetSettings(isEnabled = true, selectedAccountIds = eligibleAccountIds)
        } else {
            _widgetSettings.value = WidgetSettings(isEnabled = false, selectedAccountIds = emptySet())
        }
    }

    fun onSaveChanges() = viewModelScope.launch {
        val settings = _widgetSettings.value ?: return@launch

        // This uses the eligible intersection, so a selection made only of ineligible ids is
        // treated as empty; returning here skips the saving flag entirely.
        if (settings.isEnabled && getSelectedAccounts().isEmpty()) {
            _errorEvent.emit(WidgetEnrollmentError.NoAccountsSelected)
            return@launch
        }

        _viewState.emit(_viewState.value.copy(isSaving = true))

        if (!settings.isEnabled) {
            // The disable result is not checked, so this branch always reports success.
            repo.disableWidget()
            onSaveSuccess(settings)
        } else {
            if (repo.enableWidget(getSelectedAccounts())) {
                onSaveSuccess(settings)
            } else {
                _errorEvent.emit(WidgetEnrollmentError.SettingsSaveFailure)
            }
        }

        // Saving is cleared after both success and SettingsSaveFailure.
        _viewState.emit(_viewState.value.copy(isSaving = false))
    }

    data class ViewState(
        val isLoading: Boolean = false,
        val isSaving: Boolean = false,
        val isWidgetEnabled: Boolean = false,
        val listItems: List<CheckBoxDataItem> = emptyList()
    )
}
