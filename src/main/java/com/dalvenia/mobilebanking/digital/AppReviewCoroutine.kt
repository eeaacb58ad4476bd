/*
 * Builds a Play review manager and feeds the review view model's conditions flow into an
 * AppReviewCollector, only while the activity is at least STARTED. The call suspends for as long
 * as collection runs.
 */
package com.dalvenia.mobilebanking.digital

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.dalvenia.mobilebanking.digital.review.AppReviewViewModel
import com.google.android.play.core.review.ReviewManagerFactory

suspend fun collectAppReviews(activity: MainActivity) {
    // Falls back to the activity itself when applicationContext is null.
    val reviewManager = ReviewManagerFactory.create(activity.applicationContext ?: activity)
    val viewModel: AppReviewViewModel = activity.appReviewViewModel

    viewModel.conditionsFlow
        .flowWithLifecycle(activity.lifecycle, Lifecycle.State.STARTED)
        .collect(AppReviewCollector(activity, reviewManager))
}
