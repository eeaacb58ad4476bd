/*
 * Sends each emitted SmartShieldData first to the profile ViewModel's alert counter and then to
 * the adapter's banner info, in that order.
 */
package com.brarario.feature.dashboard.ui.dashboard

import app.alerts.SmartShieldData
import kotlinx.coroutines.flow.FlowCollector

internal class SmartShieldCollector(private val fragment: DashboardFragment) : FlowCollector<SmartShieldData> {
    override suspend fun emit(value: SmartShieldData) {
        val data: SmartShieldData = value
        fragment.dashboardProfileViewModel.updateAlertCounter(data)
        fragment.adapter.smartShieldBannerInfo = data
    }


}
