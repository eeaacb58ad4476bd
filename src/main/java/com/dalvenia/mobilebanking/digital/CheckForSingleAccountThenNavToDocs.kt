/*
 * Collects balances from the application's dashboard provider while the activity is at least
 * STARTED, and passes this coroutine scope so the collector can cancel it.
 */
package com.dalvenia.mobilebanking.digital

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.checkForSingleAccountThenNavToDocs(activity: MainActivity) {
    (activity.application as MainApplication).dashboardProvider.balancesFlow()
        .flowWithLifecycle(lifecycle = activity.lifecycle, minActiveState = Lifecycle.State.STARTED)
        .collect(AccountListCollector(activity, this))
}
