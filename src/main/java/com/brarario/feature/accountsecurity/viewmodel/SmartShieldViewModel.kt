/*
 * Drives a security-task checklist screen. loadSmartShieldData fetches each task's completion from
 * the repository, and handleSmartShieldResponse sorts the tasks into complete and incomplete sets.
 * updateTasksToDisplay then turns the chosen set into list items, and the results are published as
 * state flows. The two sets are shared state: onTabToggle, onTaskClicked and the incomplete-count
 * event all read them, and they reflect only the last successful load. Feature flags decide
 * whether the B53 filter applies, which alert-flag value is emitted, whether the badge shows and
 * the status of several profile features.
 */
package com.brarario.feature.accountsecurity.viewmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.core.marketing.analytics.providers.AnalyticsProvider
import com.brarario.feature.accountsecurity.network.model.SmartShield
import com.brarario.feature.accountsecurity.network.model.SmartShields
import com.brarario.feature.common.adapters.ListDataItem
import com.brarario.feature.launchdarklyflags.FeatureStatus
import com.brarario.feature.launchdarklyflags.FeatureStatusFlag
import com.brarario.feature.launchdarklyflags.ProfileLaunchDarklyProvider
import com.brarario.feature.launchdarklyflags.SmartShieldLaunchDarklyProvider
import com.brarario.feature.profile.R
import com.brarario.feature.security.network.SecurityRepository
import event.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * isBiometricEnrolled is mutable because updateBiometricStatus changes it, and it is sent with
 * every later getSmartShields request.
 */
class SmartShieldViewModel(
    private val securityRepository: SecurityRepository,
    private val isBiometricAvailable: Boolean,
    private var isBiometricEnrolled: Boolean,
    private val ldProvider: SmartShieldLaunchDarklyProvider,
    private val profileLdProvider: ProfileLaunchDarklyProvider,
    val analytics: AnalyticsProviding = AnalyticsProvider()
) : ViewModel() {

    /**
     * The ordinal is stored as each list item's data, so reordering these entries changes the
     * values the list carries.
     */
    enum class SmartShieldTask {
        REVIEW_CONTACT_INFO,
        BIOMETRIC_ENROLLMENT,
        CUSTOMIZE_ALERTS,
        PAPERLESS_ENROLLMENT,
        MOBILE_APP_UPDATE,
        MONTHLY_QUIZ
    }

    /**
     * Filled verbatim from the response's metricMeter; nothing here is computed.
     */
    data class ProgressMeterViewState(
        val progressLevel: String? = "",
        val itemsCompleted: Int? = 0,
        val totalItems: Int? = 0,
    )

    data class ViewState(
        val isLoading: Boolean = false,
        val isError: Boolean = false,
        val isShowingCompletedTasks: Boolean = false,
        val tasks: List<ListDataItem<Int>> = listOf(),
        val suggestion: String? = "",
    )

    /**
     * Emitted after every successful network result, even when the response then proves to lack
     * data.
     */
    private val _smartShieldAlertFlagEvent = MutableStateFlow<Event<String>?>(null)
    val smartShieldAlertFlagEvent: StateFlow<Event<String>?> = _smartShieldAlertFlagEvent

    private val _updateIncompleteTasks = MutableStateFlow<Event<Int>?>(null)
    val updateIncompleteTasksEvent: StateFlow<Event<Int>?> = _updateIncompleteTasks

    /**
     * A task sits in at most one of these sets, and handleSmartShieldResponse moves it between
     * them. mutableSetOf keeps insertion order, so a task that changes set moves to the end of its
     * new list.
     */
    private val incompleteTasks: MutableSet<SmartShieldTask> = mutableSetOf()
    private val completeTasks: MutableSet<SmartShieldTask> = mutableSetOf()

    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState

    private val _progressMeterViewState = MutableStateFlow(ProgressMeterViewState())
    val progressMeterViewState: StateFlow<ProgressMeterViewState> = _progressMeterViewState

    private val _loadingEvent = MutableLiveData<Event<Boolean>>(null)
    val loadingEvent: LiveData<Event<Boolean>> = _loadingEvent

    /**
     * isLoading is set back to false after both the success and error branches, so the spinner
     * always clears.
     */
    fun loadSmartShieldData() = viewModelScope.launch {
        _viewState.update { it.copy(isLoading = true) }

        // Starts from all six tasks, so every task is checked against the response unless removed
        // below.
        val tasks = SmartShieldTask.entries.toMutableList()

        // Removed before the request, so the task never enters either set when biometrics are
        // unavailable.
        if (!isBiometricAvailable) {
            tasks.remove(SmartShieldTask.BIOMETRIC_ENROLLMENT)
        }

        // Retrieve Smart Shield response
        when (val result = securityRepository.getSmartShields(isBiometricAvailable, isBiometricEnrolled)) {
            is NetworkResult.Success -> {
                handleSmartShieldResponse(tasks, result.response)
                _smartShieldAlertFlagEvent.emit(Event(shouldShowSmartShieldAlertFlag))
            }

            is NetworkResult.Error -> {
                _viewState.update { it.copy(isError = true) }
            }
        }

        _viewState.update { it.copy(isLoading = false) }
    }


    /**
     * Runs on the caller's coroutine. Its only asynchronous work is the count emission it launches
     * separately.
     */
    private fun handleSmartShieldResponse(tasks: List<SmartShieldTask>, data: SmartShields?) {
        // Display something went wrong scenario
        if (data?.smartShields == null || data.metricMeter == null) {
            _viewState.update { it.copy(isError = true) }
            return
        }

        // B53 customers don't get the biometric enrollment task
        val shownTasks = if (isB53CustomerEnabled) {
            // Comparing the name string with toString() of the enum drops exactly
            // BIOMETRIC_ENROLLMENT.
            tasks.filter { it.name != SmartShieldTask.BIOMETRIC_ENROLLMENT.toString() }
        } else {
            tasks
        }

        // Each task's response status decides its set. True means complete, false means
        // incomplete, and null means no matching entry or a null status, so the task is hidden
        // from both. For example, if the response holds BIOMETRIC/BIOMETRIC with status false and
        // no QUIZ entry, BIOMETRIC_ENROLLMENT goes to incomplete and MONTHLY_QUIZ appears in
        // neither set.
        shownTasks.onEach { task ->
            when (determineIfComplete(task, data.smartShields)) {
                true -> {
                    completeTasks.add(task)
                    incompleteTasks.remove(task)
                }
                false -> {
                    incompleteTasks.add(task)
                    completeTasks.remove(task)
                }
                null -> {
                    // Task should not be shown in Smart Shield
                    completeTasks.remove(task)
                    incompleteTasks.remove(task)
                }
            }
        }

        _viewState.update { it.copy(suggestion = data.metricMeter.suggestion) }

        _progressMeterViewState.update {
            it.copy(
                progressLevel = data.metricMeter.progressLevel,
                itemsCompleted = data.metricMeter.completed,
                totalItems = data.metricMeter.items
            )
        }

        // Rebuilds the list for whichever tab is already selected, so a reload does not switch
        // tabs.
        updateTasksToDisplay(_viewState.value.isShowingCompletedTasks)
        _viewState.update { it.copy(isError = false) }
        // emit is a suspending call and this function is not, so the count is sent from its own
        // coroutine.
        viewModelScope.launch {
            _updateIncompleteTasks.emit(Event(incompleteTasks.size))
        }
    }

    /**
     * Takes the first entry that maps to the task. Entries whose type and name match no task map
     * to null and never match.
     */
    private fun determineIfComplete(task: SmartShieldTask, smartShields: List<SmartShield>): Boolean? =
        smartShields.find { it.toSmartShieldTask() == task }?.status

    /**
     * Skips the rebuild when the requested tab is already showing.
     */
    fun onTabToggle(isCompletedTabSelected: Boolean) {
        if (isCompletedTabSelected != _viewState.value.isShowingCompletedTasks) {
            updateTasksToDisplay(isCompletedTabSelected)
        }
    }

    /**
     * Returns true only for tasks marked complete by the last successful load, and false before
     * any load.
     */
    fun onTaskClicked(task: SmartShieldTask): Boolean {
        return task in completeTasks
    }

    /**
     * Takes effect only on the next loadSmartShieldData call. The current lists are not refreshed.
     */
    fun updateBiometricStatus(isEnrolled: Boolean) {
        isBiometricEnrolled = isEnrolled
    }

    /**
     * Maps the chosen set in its iteration order and replaces both the tab flag and the list in
     * one state update.
     */
    private fun updateTasksToDisplay(showCompletedTasks: Boolean) = viewModelScope.launch {
        val tasks = (if (showCompletedTasks) completeTasks else incompleteTasks)
            .map { task -> listItemRepresentation(task) }
        _viewState.update {
            it.copy(
                isShowingCompletedTasks = showCompletedTasks,
                tasks = tasks
            )
        }
    }

    /**
     * data carries the enum ordinal, so each item depends on the declaration order of
     * SmartShieldTask.
     */
    private fun listItemRepresentation(task: SmartShieldTask) = ListDataItem(
        type = 1,
        titleRes = titleRes(task),
        subtitleRes = subtitleRes(task),
        leftIcon = iconRes(task),
        rightIcon = 2131231011,
        data = task.ordinal
    )

    /**
     * These when expressions are exhaustive over the enum, so adding a task requires a branch here
     * and in titleRes and subtitleRes.
     */
    @DrawableRes
    private fun iconRes(task: SmartShieldTask): Int = when (task) {
        SmartShieldTask.REVIEW_CONTACT_INFO -> 2131231787
        SmartShieldTask.BIOMETRIC_ENROLLMENT -> 2131230929
        SmartShieldTask.CUSTOMIZE_ALERTS -> 2131231657
        SmartShieldTask.PAPERLESS_ENROLLMENT -> 2131231138
        SmartShieldTask.MOBILE_APP_UPDATE -> 2131231861
        SmartShieldTask.MONTHLY_QUIZ -> 2131231494
    }

    @StringRes
    private fun titleRes(task: SmartShieldTask): Int = when (task) {
        SmartShieldTask.REVIEW_CONTACT_INFO -> R.string.smart_shield_action_contact_title
        SmartShieldTask.BIOMETRIC_ENROLLMENT -> R.string.smart_shield_action_biometric_title
        SmartShieldTask.CUSTOMIZE_ALERTS -> R.string.smart_shield_action_alerts_title
        SmartShieldTask.PAPERLESS_ENROLLMENT -> R.string.smart_shield_action_paperless_title
        SmartShieldTask.MOBILE_APP_UPDATE -> R.string.smart_shield_action_update_title
        SmartShieldTask.MONTHLY_QUIZ -> R.string.smart_shield_action_quiz_title
    }

    @StringRes
    private fun subtitleRes(task: SmartShieldTask): Int = when (task) {
        SmartShieldTask.REVIEW_CONTACT_INFO -> R.string.smart_shield_action_contact_subtitle
        SmartShieldTask.BIOMETRIC_ENROLLMENT -> R.string.smart_shield_action_biometric_subtitle
        SmartShieldTask.CUSTOMIZE_ALERTS -> R.string.smart_shield_action_alerts_subtitle
        SmartShieldTask.PAPERLESS_ENROLLMENT -> R.string.smart_shield_action_paperless_subtitle
        SmartShieldTask.MOBILE_APP_UPDATE -> R.string.smart_shield_action_update_subtitle
        SmartShieldTask.MONTHLY_QUIZ -> R.string.smart_shield_action_quiz_subtitle
    }

    // Feature Flag
    private val isB53CustomerEnabled get() = ldProvider.getBooleanFlagValue("smart-shield-customer-b53")

    /**
     * Read fresh on each access, so the emitted value reflects the flag at the time of each
     * successful load.
     */
    private val shouldShowSmartShieldAlertFlag: String
        get() = ldProvider.getFlagValue("digital-client-profile-smartshield-state")

    /**
     * Read on each call rather than cached.
     */
    fun isSmartShieldBadgeEnabled() = ldProvider.getBooleanFlagValue("digital-client-profile-enable-smartshield-badge")

    /**
     * These three delegate to the profile flag provider, each with a freshly built flag object.
     */
    fun getUpdatePasswordStatus(): FeatureStatus = profileLdProvider.getFlagValue(FeatureStatusFlag.PasswordUpdate())

    fun getUpdateUserIdStatus(): FeatureStatus = profileLdProvider.getFlagValue(FeatureStatusFlag.UserIDUpdate())

    fun getPaperlessEnrollmentStatus(): FeatureStatus = profileLdProvider.getFlagValue(FeatureStatusFlag.PaperlessEnrollment())

    /**
     * The companion holds process-wide state shared by every instance and kept across view model
     * recreation.
     */
    companion object {
        private var isFirstTimeCall = true

        val firstTimeCall: Boolean
            get() = isFirstTimeCall

        fun updateFirstTimeCall(value: Boolean) {
            isFirstTimeCall = value
        }

        // Builds the key as "type_name". For example, type QUIZ with name MONTHLY_QUIZ gives
        // "QUIZ_MONTHLY_QUIZ", which maps to MONTHLY_QUIZ, and any unlisted combination yields
        // null.
        fun SmartShield.toSmartShieldTask(): SmartShieldTask? =
            when ("${this.type}_${this.name}") {
                "QUIZ_MONTHLY_QUIZ" -> SmartShieldTask.MONTHLY_QUIZ
                "BIOMETRIC_BIOMETRIC" -> SmartShieldTask.BIOMETRIC_ENROLLMENT
                "ENROLLMENT_PAPERLESS" -> SmartShieldTask.PAPERLESS_ENROLLMENT
                "ALERT_ALERT_SUBSCRIPTIONS" -> SmartShieldTask.CUSTOMIZE_ALERTS
                "PROFILE_CONTACT_INFO" -> SmartShieldTask.REVIEW_CONTACT_INFO
                "MOBILE_APP_MOBILE_APP_VERSION" -> SmartShieldTask.MOBILE_APP_UPDATE
                else -> null
            }
    }
}
