package com.dalvenia.mobilebanking.digital

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

/**
 * Observes the survey readiness flow while the activity is started
 */
suspend fun MainActivity.observeSurveyVisibility(){
    // Suspends until the lifecycle is destroyed. Collection pauses below STARTED and resumes on
    // restart.
    surveyViewModel.readyToShowOverallExperienceSurveyFlow
        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .collect { shouldShow ->
            if (shouldShow) {
                /**
                 * sets the ready flag in the survey conditions
                 */
                val updated = surveyViewModel.overallExperienceSurveyConditionsState.copy(
                    readyToShowOverallExperienceSurvey = true
                )
                // The copy changes only the ready flag and carries every other condition over.
                surveyViewModel.overallExperienceSurveyConditionsState = updated
            }
        }
}
