/*
 * Caches dashboard feature-flag values read through an FFLDManager and exposes them as simple
 * getters. Boolean flags live in flagMap, which is filled at construction and refilled on each
 * FEATURE_FLAGS_UPDATED event that the launched collector reads from the manager's
 * notificationFlow. JSON-valued flags are fetched by encoding a default model, passing it as the
 * default to jsonValueVariation, and decoding the returned JSON back into the model; any exception
 * keeps the default model. The system broadcast is published as a StateFlow, while the SSO
 * brokerage status is fetched again on every call.
 */
package com.brarario.feature.dashboard.util

import com.brarario.feature.dashboard.util.models.DashboardFlagConfig
import com.brarario.feature.dashboard.util.models.DashboardSystemBroadcast
import com.brarario.feature.dashboard.util.models.DashboardSystemBroadcastResponse
import com.brarario.feature.dashboard.util.models.SSOFeatureStatus
import com.brarario.feature.dashboard.util.models.TrustAndWillInfo
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.models.LDEvent
import com.launchdarkly.sdk.LDValue
import util.DateComparisons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The scope is used only to launch the notification collector, which runs until that scope is
 * cancelled; the default MainScope is never cancelled here.
 */
class DashboardFeatureFlagProvider(
  scope: CoroutineScope = MainScope(),
  val ffldManager: FFLDManager = FFLDManager
) {

  /**
   * Getters read this map and apply their own fallback when a key is absent.
   */
  private val flagMap: MutableMap<String, Boolean> = mutableMapOf()
  /**
   * Only the trust-and-will info entry is written, and it is replaced on every getJsonConfigs
   * call.
   */
  private val jsonFlagMap: MutableMap<String, Any> = mutableMapOf()

  /**
   * Each entry pairs a key with the default passed to enabledFor; when a key appears twice, the
   * later entry's result is the one left in flagMap.
   */
  private val dashboardEnabledFlags = listOf(
    DashboardFlagConfig(
      flagKey = VIEW_IMAGE_FLAG_KEY,
      defaultValue = true
    ),
    DashboardFlagConfig(
      flagKey = ALL_SSO_WEB_FLAG_KEY,
      defaultValue = false
    ),
    DashboardFlagConfig(
      flagKey = DASHBOARD_REWARD_FLAG_KEY,
      defaultValue = true
    ),
    DashboardFlagConfig(
      flagKey = DASHBOARD_LIFE360_FLAG_KEY,
      defaultValue = true
    ),
    DashboardFlagConfig(
      flagKey = DASHBOARD_ID_ALERT_FLAG_KEY,
      defaultValue = true
    ),
    DashboardFlagConfig(
      flagKey = HARDSHIP_ASSISTANCE_FLAG_KEY,
      defaultValue = false
    ),
    DashboardFlagConfig(
      flagKey = DIGITAL_PAYMENT_FLAG_KEY,
      defaultValue = false
    ),
    DashboardFlagConfig(
      flagKey = DASHBOARD_ID_ALERT_FLAG_KEY,
      defaultValue = false
    ),
    DashboardFlagConfig(
      flagKey = "mobile-dashboard-identity-alert-maintenance",
      defaultValue = true
    ),
    DashboardFlagConfig(
      flagKey = DASHBOARD_TRUST_AND_WILL_ENABLED,
      defaultValue = true
    ),
    DashboardFlagConfig(
      flagKey = DASHBOARD_TRUST_AND_WILL_IN_MAINTENANCE,
      defaultValue = false
    ),
    DashboardFlagConfig(
      flagKey = DASHBOARD_TRUST_DROPDOWN_ENABLED,
      defaultValue = false
    )
  )

  /**
   * Read only inside the FEATURE_FLAGS_UPDATED handler, so until the first update their getters
   * return the false fallback.
   */
  private val digitalCardEnabledFlags = listOf(
    DashboardFlagConfig(
      flagKey = DIGITAL_CARD_TSYS_MAINTENANCE_ENABLED,
      defaultValue = false
    ),
    DashboardFlagConfig(
      flagKey = DIGITAL_CARD_LOST_STOLEN_MAINTENANCE_ENABLED,
      defaultValue = false
    )
  )

  /**
   * Declared above init, so the broadcast flag is read before flagMap is filled.
   */
  private val _systemBroadcastResponse =
    MutableStateFlow<DashboardSystemBroadcast?>(getSystemBroadcast())

  val systemBroadcastResponse: StateFlow<DashboardSystemBroadcast?> =
    _systemBroadcastResponse

  init {
    for (flag in dashboardEnabledFlags) {
      flagMap[flag.flagKey] = ffldManager.enabledFor(
        flagKey = flag.flagKey,
        defaultValue = flag.defaultValue
      )
    }
    getJsonConfigs()
    scope.launch {
      ffldManager.notificationFlow.collect {
        when (it) {
          LDEvent.FEATURE_FLAGS_UPDATED -> {
            // On a StateFlow, emit does not notify collectors when the new value equals the
            // current one.
            val broadcast = getSystemBroadcast()
            _systemBroadcastResponse.emit(broadcast)
            dashboardEnabledFlags.forEach { flag ->
              flagMap[flag.flagKey] =
                ffldManager.enabledFor(flagKey = flag.flagKey, defaultValue = flag.defaultValue)
            }
            getJsonConfigs()
            digitalCardEnabledFlags.forEach { flag ->
              flagMap[flag.flagKey] =
                ffldManager.enabledFor(flagKey = flag.flagKey, defaultValue = flag.defaultValue)
            }
          }

          // A user change refreshes only the JSON config; boolean flags keep their values until
          // the next FEATURE_FLAGS_UPDATED.
          LDEvent.USER_BEING_UPDATED -> {
            getJsonConfigs()
          }
        }
      }
    }
  }

  fun isViewImageEnabled(): Boolean =
    flagMap[VIEW_IMAGE_FLAG_KEY] ?: true

  fun isAllSSOEnabled(): Boolean =
    flagMap[ALL_SSO_WEB_FLAG_KEY] ?: false

  fun isDashboardRewardEnabled(): Boolean =
    flagMap[DASHBOARD_REWARD_FLAG_KEY] ?: true

  fun isDashboardLife360Enabled(): Boolean =
    flagMap[DASHBOARD_LIFE360_FLAG_KEY] ?: true

  fun isDashboardTrustDropdownEnabled(): Boolean =
    flagMap[DASHBOARD_TRUST_DROPDOWN_ENABLED] ?: true

  fun isDashboardIdAlertEnabled(): Boolean =
    flagMap[DASHBOARD_ID_ALERT_FLAG_KEY] ?: true

  fun isHardshipAssistanceEnabled(): Boolean =
    flagMap[HARDSHIP_ASSISTANCE_FLAG_KEY] ?: false

  fun isDigitalPFlagEnabled(): Boolean =
    flagMap[DIGITAL_PAYMENT_FLAG_KEY] ?: false

  fun isIdAlertPageEnable(): Boolean =
    flagMap[DASHBOARD_ID_ALERT_FLAG_KEY] ?: false

  fun isIdAlertInMaintenance(): Boolean =
    flagMap["mobile-dashboard-identity-alert-maintenance"] ?: false

  fun isDashboardTrustAndWillEnabled(): Boolean =
    flagMap[DASHBOARD_TRUST_AND_WILL_ENABLED] ?: true

  fun isDashboardTrustAndWillInMaintenance(): Boolean =
    flagMap[DASHBOARD_TRUST_AND_WILL_IN_MAINTENANCE] ?: true

  /**
   * getJsonConfigs always stores a TrustAndWillInfo, so after construction this returns the
   * fetched model, or a default one when fetching failed or the manager was not initialized.
   */
  fun isDashboardTrustAndWillInfo(): TrustAndWillInfo? =
    jsonFlagMap[DASHBOARD_TRUST_AND_WILL_INFO] as? TrustAndWillInfo

  fun isDigitalCardTSYSEnabled(): Boolean =
    flagMap[DIGITAL_CARD_TSYS_MAINTENANCE_ENABLED] ?: false

  /**
   * The comparison ignores case, so "enabled" also counts; any other status gives false.
   */
  fun isSSOBrokerageEnabled(): Boolean {
    return "ENABLED".equals(getSSOBrokerageData().status, ignoreCase = true)
  }

  fun isLostStolenInMaintenance(): Boolean =
    flagMap[DIGITAL_CARD_LOST_STOLEN_MAINTENANCE_ENABLED] ?: false


  private inline fun <reified T> getConfigForKey(flagKey: String): T {
    val  jsonFlag = jsonFlagMap[flagKey]
    return (jsonFlag as T) ?: throw NullPointerException()
  }

  /**
   * Flow: default model, then JSON string, then LDValue default, then the variation's JSON, then
   * the decoded model.
   */
  private fun getJsonConfigs() {
    var trustAndWillInfo = TrustAndWillInfo()
    // When the manager is not initialized, the default TrustAndWillInfo is stored without asking
    // the client.
    if (ffldManager.isInitialized()) {
      try {
        val response = DateComparisons.createJson(true).encodeToString(TrustAndWillInfo.serializer(), trustAndWillInfo)
        val defaultValue = LDValue.parse(response)
        // A null client falls back to the encoded default, so decoding then returns a model equal
        // to the default.
        val flag = ffldManager.client?.jsonValueVariation(
          DASHBOARD_TRUST_AND_WILL_INFO,
          defaultValue
        )?.toJsonString() ?: defaultValue.toJsonString()
        trustAndWillInfo = DateComparisons.createJson(true).decodeFromString(TrustAndWillInfo.serializer(), flag!!)
      } catch (e: Exception) {
      }
    }
    // Runs after a failed fetch too, so the key always has an entry once this method returns.
    jsonFlagMap[DASHBOARD_TRUST_AND_WILL_INFO] = trustAndWillInfo
  }

  // Reads from the shared FFLDManager rather than the injected one
  private fun getSystemBroadcast(): DashboardSystemBroadcast {
    var dashboardBroadcast = DashboardSystemBroadcastResponse()
    if (FFLDManager.isInitialized()) {
      try {
        val response = DateComparisons.createJson(true).encodeToString(
          DashboardSystemBroadcastResponse.serializer(),
          dashboardBroadcast
        )
        val defaultValue = LDValue.parse(response)
        val flag = FFLDManager.client?.jsonValueVariation(
          DASHBOARD_SYSTEM_BROADCAST_KEY,
          defaultValue
        )?.toJsonString() ?: defaultValue.toJsonString()
        dashboardBroadcast = DateComparisons.createJson(true).decodeFromString(
          DashboardSystemBroadcastResponse.serializer(),
          flag!!
        )
      } catch (e: Exception) {
      }
    }
    // Only enabled == true yields Enabled; false or null both give Disabled.
    return if (dashboardBroadcast.enabled == true) {
      DashboardSystemBroadcast.Enabled(dashboardBroadcast)
    } else {
      DashboardSystemBroadcast.Disabled()
    }
  }

  // Reads from the shared FFLDManager rather than the injected one
  fun getSSOBrokerageData(): SSOFeatureStatus {
    // Nothing is cached, so each isSSOBrokerageEnabled call queries the client again.
    var ssoFeatureStatus = SSOFeatureStatus()
    if (FFLDManager.isInitialized()) {
      try {
        val response = DateComparisons.createJson(true).encodeToString(SSOFeatureStatus.serializer(), ssoFeatureStatus)
        val defaultValue = LDValue.parse(response)
        val flag = FFLDManager.client?.jsonValueVariation(
          ACCOUNT_BROKERAGE_FLAG_KEY,
          defaultValue
        )?.toJsonString() ?: defaultValue.toJsonString()
        ssoFeatureStatus = DateComparisons.createJson(true).decodeFromString(SSOFeatureStatus.serializer(), flag!!)
      } catch (e: Exception) {
      }
    }
    return ssoFeatureStatus
  }
}
