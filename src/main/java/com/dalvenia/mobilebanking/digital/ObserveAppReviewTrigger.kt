package com.dalvenia.mobilebanking.digital

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

/**
 * Observe changes when user is shown an overall experience survey request to trigger app review
 */
suspend fun MainActivity.observeAppReviewTrigger(){
    // False emissions are ignored, so this never sets the shown flag back to false.
    surveyViewModel.overallSurveyRequestState
        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .collect { shown ->
            if (shown) {
                /**
                 * changes app conditions to show app review
                 */
                appReviewViewModel.updateConditions(
                    appReviewViewModel.conditionsState.copy(qualtricsSurveyShown = true)
                )
            }
        }
}
