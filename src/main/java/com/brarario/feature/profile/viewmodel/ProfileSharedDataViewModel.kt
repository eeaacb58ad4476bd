package com.brarario.feature.profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.alerts.AlertsData
import app.alerts.SmartShieldData
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.contract.profile.model.SmartShieldBadgeState
import com.brarario.feature.alerts.network.AlertsRepository
import com.brarario.feature.profile.network.ProfileRepository
import dataproviders.AlertsDataProvider
import dataproviders.SmartShieldDataProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Profile data shared by the activity's screens (dashboard, profile): the unread alerts count and
 * the SmartShield banner. Held in the activity's view model store.
 */
class ProfileSharedDataViewModel(
    private val profileRepository: ProfileRepository,
    private val alertsRepository: AlertsRepository,
) : ViewModel(), AlertsDataProvider, SmartShieldDataProvider {

    private val _alertsDataFlow = MutableSharedFlow<AlertsData>(replay = 1)
    override val alertsDataFlow: Flow<AlertsData> = _alertsDataFlow

    private val _smartShieldDataFlow = MutableStateFlow<SmartShieldData?>(null)
    override val smartShieldDataFlow: Flow<SmartShieldData?> = _smartShieldDataFlow

    /**
     * Publishes the unread alerts count; a failed call publishes no count.
     */
    override suspend fun getUnReadAlerts() {
        when (val result = alertsRepository.getUnReadAlerts()) {
            is NetworkResult.Success -> _alertsDataFlow.emit(AlertsData(result.response.count))
            is NetworkResult.Error -> {
                Logger.log("Failed to load the unread alerts count: ${result.originalException}")
                _alertsDataFlow.emit(AlertsData(null))
            }
        }
    }

    /**
     * Reading this asks for the banner again; it arrives on [smartShieldDataFlow] (null when there
     * is none or the call failed).
     */
    override val smartShieldInfo: Any?
        get() = loadSmartShieldBanner()

    private fun loadSmartShieldBanner(): Job = viewModelScope.launch {
        _smartShieldDataFlow.value = when (val result = profileRepository.getProfileBannerInfo()) {
            is NetworkResult.Success -> {
                val banner = result.response
                SmartShieldData(
                    badgeState = if (banner.bannerKey.isNullOrEmpty()) SmartShieldBadgeState.NO_BADGE else SmartShieldBadgeState.BADGE,
                    bannerKey = banner.bannerKey,
                    bannerText = banner.bannerText,
                )
            }
            is NetworkResult.Error -> null
        }
    }
}
