/*
 * Forwards each emitted AlertsData to the profile ViewModel's loadUnreadAlertsDot, reading that
 * ViewModel from the fragment at emit time.
 */
package com.brarario.feature.dashboard.ui.dashboard

import app.alerts.AlertsData
import kotlinx.coroutines.flow.FlowCollector

internal class AlertsDataCollector(private val fragment: DashboardFragment) : FlowCollector<AlertsData> {
    override suspend fun emit(value: AlertsData) {
        fragment.dashboardProfileViewModel.loadUnreadAlertsDot(value)
    }


}
