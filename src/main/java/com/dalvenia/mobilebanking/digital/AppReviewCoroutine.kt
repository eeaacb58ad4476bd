package com.dalvenia.mobilebanking.digital

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.dalvenia.mobilebanking.digital.review.AppReviewViewModel
import com.google.android.play.core.review.c_2
import com.google.android.play.core.review.f_2

suspend fun collectAppReviews(activity: MainActivity) {
    // Falls back to the activity itself when applicationContext is null.
    val reviewManager = c_2(f_2(activity.applicationContext ?: activity))
    val viewModel = activity.appReviewViewModel.value as AppReviewViewModel

    // Review checks run only while the activity is at least STARTED and pause while it is stopped.
    viewModel.filteredFlow
        .flowWithLifecycle(activity.lifecycle, Lifecycle.State.STARTED)
        .collect(AppReviewCollector(activity, reviewManager))
}
