/*
 * Feeds top-level navigation events into a TopLevelNavCollector only while the activity is at
 * least STARTED. The call suspends while collection runs.
 */
package com.dalvenia.mobilebanking.digital

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

suspend fun collectNavigation(activity: MainActivity) {
    activity.getTopLevelNavigationViewModel().navigationEvents
        .flowWithLifecycle(activity.lifecycle, Lifecycle.State.STARTED)
        .collect(TopLevelNavCollector(activity))
}
