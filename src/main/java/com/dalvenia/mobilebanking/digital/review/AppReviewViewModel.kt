/*
 * Decides when an app store review prompt may be shown by combining stored, feature-flag and
 * session conditions into one boolean stream. At construction it reads a last-login epoch-seconds
 * value from preferences and two feature flags, then watches flag updates for changes. Every
 * change goes through updateConditions, which replaces conditionsState and emits whether all
 * conditions hold. conditionsFlow passes on only the true results.
 */
package com.dalvenia.mobilebanking.digital.review

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.extensions.flagEnabledFor
import com.brarario.feature.featureflags.extensions.flagIntVariation
import com.brarario.feature.featureflags.models.LDEvent
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class AppReviewViewModel(
    internal val preferences: AppReviewPreferences
) : ViewModel() {

    data class ReviewConditionsState(
        val qualtricsSurveyShown: Boolean = false,
        val dashboardLandingCount: Int = 0,
        val appReviewRequested: Boolean = false,
        val daysSinceLastPrompt: Int? = null,
        val significantActionPerformed: Boolean = false,
        val isAppReviewEnabled: Boolean = true,
        val appReviewPromptIntervalDays: Int = 120
    )

    /**
     * A replay of one lets a late collector receive the latest result, and DROP_OLDEST means emit
     * never suspends.
     */
    private val _conditionsFlow = MutableSharedFlow<Boolean>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Collectors see only true results. A false emission is dropped here, so nothing tells
     * collectors that the conditions have stopped holding.
     */
    val conditionsFlow = _conditionsFlow.filter { it }

    internal var conditionsState: ReviewConditionsState

    init {
        // -1 marks a missing timestamp, which leaves daysSinceLastPrompt null, and the check
        // treats null as due.
        val lastLogin = preferences.sharedPreferences.getLong("appreview_info_last_login", -1L)
        val daysSinceLastPrompt = if (lastLogin != -1L) {
            // For example, a stored value 130 days old gives 130, which meets the default interval
            // of 120.
            LocalDateTime.ofEpochSecond(lastLogin, 0, ZoneOffset.UTC)
                .let { ChronoUnit.DAYS.between(it, LocalDateTime.now()).toInt() }
        } else null

        val isAppReviewEnabled = flagEnabledFor("mobile-app-store-review-enabled", true)
        val appReviewPromptIntervalDays = flagIntVariation(
            "mobile-app-rating-prompt-interval",
            120
        )

        conditionsState = ReviewConditionsState(
            daysSinceLastPrompt = daysSinceLastPrompt,
            isAppReviewEnabled = isAppReviewEnabled,
            appReviewPromptIntervalDays = appReviewPromptIntervalDays
        )

        // Collection runs in viewModelScope, so it ends when the view model is cleared.
        viewModelScope.launch {
            FFLDManager.notificationFlow.collect { value ->
                when (value) {
                    LDEvent.FEATURE_FLAGS_UPDATED -> {
                        val newEnabled = flagEnabledFor("mobile-app-store-review-enabled", true)
                        val newInterval = flagIntVariation("mobile-app-rating-prompt-interval", 120)

                        // Only an actual change to either flag re-evaluates the conditions, so
                        // repeated identical updates emit nothing.
                        if (newEnabled != conditionsState.isAppReviewEnabled ||
                            newInterval != conditionsState.appReviewPromptIntervalDays
                        ) {
                            updateConditions(conditionsState.copy(
                                isAppReviewEnabled = newEnabled,
                                appReviewPromptIntervalDays = newInterval
                            ))
                        }
                    }
                    LDEvent.USER_BEING_UPDATED -> Unit
                }
            }
        }
    }

    /**
     * The state is set synchronously, but the result is emitted from a coroutine. For example, two
     * landings, a significant action, no prior prompt, the flag on, and no survey or request gives
     * true.
     */
    fun updateConditions(conditions: ReviewConditionsState) {
        conditionsState = conditions
        viewModelScope.launch {
            // Emits true only when every condition for showing the review prompt holds
            _conditionsFlow.emit(
                !conditions.qualtricsSurveyShown &&
                    conditions.dashboardLandingCount >= 2 &&
                    !conditions.appReviewRequested &&
                    (conditions.daysSinceLastPrompt == null ||
                        conditions.daysSinceLastPrompt >= conditions.appReviewPromptIntervalDays) &&
                    conditions.significantActionPerformed &&
                    conditions.isAppReviewEnabled
            )
        }
    }

    /**
     * The flag stays set for the life of this view model. It yields a prompt only if the other
     * conditions already hold.
     */
    fun onSignificantAction() {
        updateConditions(conditionsState.copy(significantActionPerformed = true))
    }
}
