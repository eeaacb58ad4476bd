/*
 * Feeds the unread badge count through a replaying shared flow and exposes SmartShield feature
 * flags that are read fresh from the provider on each access. loadUnreadAlertsDot caches the
 * alerts count and emits it. updateAlertCounter emits 1 when the badge flag is on and the response
 * is BADGE; otherwise it re-emits the cached count, which is 0 until loadUnreadAlertsDot has run.
 */
package com.brarario.feature.dashboard

import app.alerts.AlertsData
import app.alerts.SmartShieldData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.profile.model.SmartShieldBadgeState
import com.brarario.feature.dashboard.launchdarklyflags.SmartShieldLaunchDarklyProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

internal class DashboardProfileViewModel constructor(
    private val ldProvider: SmartShieldLaunchDarklyProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * replay = 1 lets a collector that subscribes late still receive the latest count.
     */
    private val _unreadAlertsCount = MutableSharedFlow<Int>(replay = 1)
    private var unreadAlertsCountCache: Int = 0
    public val unreadAlertsCount: SharedFlow<Int> = _unreadAlertsCount

    val isSmartShieldBannerEnabled: Boolean
        get() = ldProvider.getBooleanFlagValue("digital-client-profile-enable-smartshield-banner")

    val isSmartShieldEnabled: Boolean
        get() = ldProvider.getBooleanFlagValue("digital-client-profile-enable-smart-shield")

    private val isSmartShieldBadgeEnabled: Boolean
        get() = ldProvider.getBooleanFlagValue("digital-client-profile-enable-smartshield-badge")

    fun loadUnreadAlertsDot(alertsData: AlertsData) {
        val unreadAlerts = alertsData.count
        unreadAlertsCountCache = unreadAlerts ?: 0
        viewModelScope.launch {
            _unreadAlertsCount.emit(unreadAlertsCountCache)
        }
    }

    fun updateAlertCounter(response: SmartShieldData) {
        viewModelScope.launch(dispatcher) {
            // For example, with 5 cached alerts and a BADGE response, this emits 1 when the flag
            // is on and 5 when it is off.
            if (isSmartShieldBadgeEnabled && response.badgeState == SmartShieldBadgeState.BADGE) {
                _unreadAlertsCount.emit(1)
            } else {
                _unreadAlertsCount.emit(unreadAlertsCountCache)
            }
        }
    }
}
