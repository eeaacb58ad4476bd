/*
 * Holds the flag keys read by the dashboard provider. JvmName fixes the Java facade class name as
 * DashboardFeatureFlagProviderKt instead of the default formed from the file name.
 */
@file:JvmName("DashboardFeatureFlagProviderKt")

package com.brarario.feature.dashboard.util

const val HARDSHIP_ASSISTANCE_FLAG_KEY = "mobile-dashboard-front-end-katabat_enabled"
const val VIEW_IMAGE_FLAG_KEY = "digital-client-view-check-images-enabled"
const val ALL_SSO_WEB_FLAG_KEY = "mobile-dashboard-front-end-sso_webview_enabled"
const val DASHBOARD_REWARD_FLAG_KEY = "mobile-dashboard-front-end-rewards_enabled"
const val DASHBOARD_LIFE360_FLAG_KEY = "mobile-dashboard-front-end-life360_enabled"
/**
 * Read through isDigitalPFlagEnabled, with false as both the enabledFor default and the getter
 * fallback.
 */
const val DIGITAL_PAYMENT_FLAG_KEY = "digital-payments-biller-direct-maintenance"
const val DASHBOARD_ID_ALERT_FLAG_KEY = "mobile-dashboard-front-end-idalert_enabled"
const val DIGITAL_CARD_TSYS_MAINTENANCE_ENABLED = "digital-card-management-tsys-maintenance-enabled"
const val DIGITAL_CARD_LOST_STOLEN_MAINTENANCE_ENABLED =
  "digital-card-management-lost-stolen-maintenance-enabled"
const val DASHBOARD_TRUST_AND_WILL_ENABLED = "digital-client-trust-will-enabled"
/**
 * Read as a JSON variation decoded into TrustAndWillInfo, not as a boolean.
 */
const val DASHBOARD_TRUST_AND_WILL_INFO = "digital-client-trust-will-info"
const val DASHBOARD_TRUST_AND_WILL_IN_MAINTENANCE = "digital-client-trust-will-maintenance-mode"
/**
 * Read as a JSON variation decoded into DashboardSystemBroadcastResponse, whose enabled field
 * picks Enabled or Disabled.
 */
const val DASHBOARD_SYSTEM_BROADCAST_KEY = "mobile-system-broadcast-dashboard"
const val DASHBOARD_TRUST_DROPDOWN_ENABLED = "digital-client-trust-drop-down-enabled"
/**
 * Its JSON status field is compared with "ENABLED" ignoring case.
 */
const val ACCOUNT_BROKERAGE_FLAG_KEY = "mobile-dashboard-front-end-acc-brokerage-status"
