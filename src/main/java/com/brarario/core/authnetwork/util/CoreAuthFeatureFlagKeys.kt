package com.brarario.core.authnetwork.util

/**
 * Each defaultValue is passed to FFLDManager.enabledFor as the fallback during reloadFlags.
 */
enum class CoreAuthFeatureFlagKeys(val flagKey: String, val defaultValue: Boolean) {
    BIOMETRIC_LOGIN_ENABLED_FLAG_KEY("mobile-biometric-login-enabled", true),

    // feature flag to toggle the client-side token refresh
    TOKEN_REFRESH_ENABLED_FLAG_KEY("digital-client-token-refresh-enabled", true);
}
