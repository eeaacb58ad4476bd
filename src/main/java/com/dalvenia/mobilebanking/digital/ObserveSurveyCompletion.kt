package com.dalvenia.mobilebanking.digital

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Observes the survey conditions flow while the activity is started and launches the survey
 */
suspend fun MainActivity.observeSurveyCompletion(){
    // Each true emission starts its own coroutine in lifecycleScope, which the collector pausing
    // below STARTED does not stop.
    surveyViewModel.overallExperienceSurveyConditionsFlow
        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .collect { shouldShow ->
            if (shouldShow) {
                /**
                 * launches Overall Experience Survey
                 */
                lifecycleScope.launch {
                    surveyViewModel.onLaunchOverallExperienceSurvey()
                }.invokeOnCompletion {
                    /**
                     * indicate that survey was requested
                     */
                    val updated = surveyViewModel.overallExperienceSurveyConditionsState.copy(
                        overallExperienceSurveyRequested = true
                    )
                    // invokeOnCompletion also runs when the launch is cancelled or fails, so the
                    // requested flag is set in every case.
                    surveyViewModel.overallExperienceSurveyConditionsState = updated
                }
            }
        }
}
