package com.brarario.feature.movemoney.fragments.dashboard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.dalvenia.mobilebanking.digital.survey.SurveyViewModel
import kotlinx.coroutines.launch
import survey.SurveyPromptHost

/** Collects the transfer survey conditions while started and launches the survey when they are met */
internal suspend fun DashboardFragment.observeTransferSurvey(surveyPromptHost: SurveyPromptHost) {
  surveyPromptHost.surveyEventListener.run {
    (this as SurveyViewModel)
      .transferSurveyConditionsFlow
      .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
      .collect { shouldPresentSurvey ->
        if (shouldPresentSurvey) {
          // The survey runs in its own job; onTransferSurveyRequested runs whenever that job completes,
          // including a normal finish.
          viewLifecycleOwner.lifecycleScope
            .launch { onLaunchTransferSurvey() }
            .invokeOnCompletion { onTransferSurveyRequested() }
        }
      }
  }
}
