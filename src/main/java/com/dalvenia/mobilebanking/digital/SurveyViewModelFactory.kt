/*
 * Builds the survey view model, whatever class is requested, from the application, the
 * authentication state as a flow and the dashboard provider's two survey-condition flows.
 */
package com.dalvenia.mobilebanking.digital

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import com.dalvenia.mobilebanking.digital.survey.SurveyViewModel

class SurveyViewModelFactory(private val activity: MainActivity) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // The application must be a MainApplication for the provider casts to succeed.
        return SurveyViewModel(
            activity.application,
            activity.authentication.authenticationState.asFlow(),
            (activity.application as MainApplication).dashboardProvider.transferSurveyConditionsFlow,
            (activity.application as MainApplication).dashboardProvider.overallExperienceSurveyConditionsFlow
        ) as T
    }
}
