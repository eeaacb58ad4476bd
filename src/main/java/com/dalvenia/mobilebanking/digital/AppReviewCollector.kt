/*
 * Reacts to a true value from a Boolean flow by asking Play In-App Review for a review flow, only
 * when the user is still on the dashboard after a 1.5 second pause. When it asks, it records on
 * the view model that a prompt was made and stores the current time under a shared-preferences
 * key.
 */
package com.dalvenia.mobilebanking.digital

import androidx.core.content.edit
import com.dalvenia.mobilebanking.digital.review.AppReviewViewModel
import com.brarario.feature.dashboard.R as DashboardR
import com.google.android.play.core.review.ReviewManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import java.time.LocalDateTime
import java.time.ZoneOffset

class AppReviewCollector(
    private val activity: MainActivity,
    private val reviewManager: ReviewManager
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // False values are ignored, so nothing is delayed or requested.
        if (!value) return

        // The destination is read after this pause, so leaving the dashboard during it skips the
        // prompt.
        delay(1_500L)
        val destinationId = activity.navController.currentDestination?.id
        if (destinationId == DashboardR.id.dashboardFragment) {
            val reviewFlow = reviewManager.requestReviewFlow()
            // Listener that handles the result of the review request: a granted request opens the review sheet
            reviewFlow.addOnCompleteListener { task ->
                if (task.isSuccessful) reviewManager.launchReviewFlow(activity, task.result)
            }

            val viewModel: AppReviewViewModel = activity.appReviewViewModel
            // Only these two fields change: requested becomes true and the day count resets to 0.
            viewModel.updateConditions(viewModel.conditionsState.copy(appReviewRequested = true, daysSinceLastPrompt = 0))
            val loginDate = LocalDateTime.now()
            // Stored as epoch seconds in UTC.
            viewModel.preferences.sharedPreferences.edit { putLong("appreview_info_last_login", loginDate.toEpochSecond(ZoneOffset.UTC)) }
        }
    }
}
