/*
 * Decides when Qualtrics surveys may be shown and passes launch requests to SurveyManager. Each
 * survey keeps its conditions in a data-class property whose setter pushes one Boolean into a
 * replay-1 shared flow. That flow is combined with the feature-flag state and the dashboard state,
 * deduplicated and shared eagerly in viewModelScope. Readiness for the overall-experience survey
 * comes from three constructor flows, while the transfer survey is driven through the
 * SurveyEventListener callbacks. The launch methods give SurveyManager a callback that sets
 * overallSurveyRequestState to true.
 */
package com.dalvenia.mobilebanking.digital.survey

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.marketing.survey.SurveyManager
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.extensions.flagEnabledFor
import com.brarario.feature.featureflags.models.LDEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.ValueHolder
import survey.SurveyEventListener

class SurveyViewModel(
    application: Application,
    biometricsFlow: Flow<ValueHolder<Boolean>>,
    speedBumpFlow: Flow<Boolean>,
    explorerScreensFlow: Flow<Boolean?>,
) : AndroidViewModel(application), SurveyEventListener {

    internal val surveyManager = SurveyManager()
    private val flagKey = "mobile-app-qualtrics-enabled"

    /**
     * Starts from the flag's current value, with false as the fallback, and is refreshed by the
     * collector in init.
     */
    private val qualtricsEnabledState = MutableStateFlow(
        flagEnabledFor(flagKey, false)
    )

    internal val onDashboardScreenState = MutableStateFlow(false)
    private val overallSurveyLaunchState = MutableStateFlow(false)
    val overallSurveyRequestState: StateFlow<Boolean> = overallSurveyLaunchState

    init {
        surveyManager.initializeQualtrics(
            isDebug = false,
            context = application,
        )

        // This collector runs until viewModelScope is cancelled and re-reads the flag on each
        // FEATURE_FLAGS_UPDATED event, ignoring all other events.
        viewModelScope.launch {
            FFLDManager.notificationFlow.collect { event ->
                if (event == LDEvent.FEATURE_FLAGS_UPDATED) {
                    qualtricsEnabledState.update {
                        this@SurveyViewModel.flagEnabledFor(flagKey, false)
                    }
                }
            }
        }
    }

    /**
     * True only when explorerSet is exactly true (null counts as false), the speed bump is set and
     * the biometrics value is true. combine emits nothing until all three sources have emitted at
     * least once.
     */
    val readyToShowOverallExperienceSurveyFlow: SharedFlow<Boolean> = combine(
        biometricsFlow,
        speedBumpFlow,
        explorerScreensFlow,
    ) { biometrics, speedBumpSet, explorerSet ->
        explorerSet == true && speedBumpSet && biometrics.value
    }.distinctUntilChanged().shareIn(viewModelScope, SharingStarted.Eagerly)

    data class OverallExperienceSurveyConditionsState(
        val overallExperienceSurveyRequested: Boolean = false,
        val appReviewPromptShown: Boolean = false,
        val readyToShowOverallExperienceSurvey: Boolean = false,
        val onDashboardScreen: Boolean = false,
    )

    var overallExperienceSurveyConditionsState = OverallExperienceSurveyConditionsState()
        set(value) {
            field = value
            // Example: ready and on the dashboard but already requested gives false, which makes
            // the combined conditions flow false.
            viewModelScope.launch {
                overallExperienceSurveyRequests.emit(value.readyToShowOverallExperienceSurvey
                        && value.onDashboardScreen
                        && !value.overallExperienceSurveyRequested
                        && !value.appReviewPromptShown)
            }
        }

    /**
     * With replay 1 and DROP_OLDEST, emit never suspends, and a collector that arrives late sees
     * only the latest decision.
     */
    private val overallExperienceSurveyRequests = MutableSharedFlow<Boolean>(
        replay = 1, // Cache only the latest request
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * The dashboard must be true both inside the conditions state and in onDashboardScreenState.
     * Example: request true, flag true, dashboard false gives false, and distinctUntilChanged
     * suppresses repeats of the same value.
     */
    val overallExperienceSurveyConditionsFlow: SharedFlow<Boolean> = combine(
        overallExperienceSurveyRequests,
        qualtricsEnabledState,
        onDashboardScreenState,
    ) { overallRequest, qualtricsEnabled, onDashboard ->
        overallRequest && qualtricsEnabled && onDashboard
    }.distinctUntilChanged().shareIn(viewModelScope, SharingStarted.Eagerly)


    data class TransferSurveyConditionsState(
        val transferSurveyRequested: Boolean = false,
        val readyToShowTransferSurvey: Boolean = false,
    )

    var transferSurveyConditionsState = TransferSurveyConditionsState()
        set(value) {
            field = value
            viewModelScope.launch {
                transferSurveyRequests.emit(value.readyToShowTransferSurvey
                        && !value.transferSurveyRequested)
            }
        }

    private val transferSurveyRequests = MutableSharedFlow<Boolean>(
        replay = 1, // Cache only the latest request
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Uses the same gating as the overall flow, but the transfer conditions have no dashboard
     * field, so the dashboard check comes only from onDashboardScreenState.
     */
    override val transferSurveyConditionsFlow: SharedFlow<Boolean> = combine(
        transferSurveyRequests,
        qualtricsEnabledState,
        onDashboardScreenState
    ) { transferRequest, qualtricsEnabled, onDashboard ->
        transferRequest && qualtricsEnabled && onDashboard
    }.distinctUntilChanged().shareIn(viewModelScope, SharingStarted.Eagerly)

    /**
     * Marks the survey as ready; the setter then emits true unless the transfer survey was already
     * requested.
     */
    override fun onTransferSurveyReady() {
        transferSurveyConditionsState = transferSurveyConditionsState.copy(
            readyToShowTransferSurvey = true
        )
    }

    override fun onLaunchTransferSurvey() {
        // Passes overallSurveyRequest as the callback, so a launch here also sets
        // overallSurveyRequestState.
        surveyManager.interceptTransferSurvey(getApplication(), ::overallSurveyRequest)
    }

    /**
     * Once this is set, every later emission for the transfer survey is false, so its condition
     * flow drops to false.
     */
    override fun onTransferSurveyRequested() {
        transferSurveyConditionsState = transferSurveyConditionsState.copy(
            transferSurveyRequested = true
        )
    }

    fun onLaunchOverallExperienceSurvey() {
        surveyManager.interceptOverallSurvey(getApplication(), ::overallSurveyRequest)
    }

    private fun overallSurveyRequest() {
        // This is the only write to the state, and it only ever sets true; nothing in this class
        // resets it.
        overallSurveyLaunchState.update { true }
    }
}
