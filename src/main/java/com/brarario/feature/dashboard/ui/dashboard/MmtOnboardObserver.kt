/*
 * Collects the onboarding dataState only while the view lifecycle is at least STARTED, suspending
 * the caller until collection ends.
 */
package com.brarario.feature.dashboard.ui.dashboard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

internal suspend fun DashboardFragment.observeMmtOnboarding() {
    mmtOnboardViewModel.dataState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect(MmtOnboardCollector(this))
}
