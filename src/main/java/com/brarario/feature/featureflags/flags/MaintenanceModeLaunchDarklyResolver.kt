package com.brarario.feature.featureflags.flags

import com.brarario.feature.featureflags.BaseLaunchDarklyResolver
import com.brarario.feature.featureflags.FFLDProvider

class MaintenanceModeLaunchDarklyResolver(
    featureFlagProvider: FFLDProvider,
) : BaseLaunchDarklyResolver(featureFlagProvider) {

    override val flagName: String = MAINTENANCE_MODE_FLAG_NAME

    fun isMaintenanceModeEnabled(): Boolean {
        // Passes the constant directly instead of flagName; both hold the same key, so changing
        // only one would make them disagree.
        return enabledFor(
            featureFlagName = MAINTENANCE_MODE_FLAG_NAME,
            defaultValue = MAINTENANCE_MODE_DEFAULT_VALUE,
        )
    }

    companion object {
        const val MAINTENANCE_MODE_FLAG_NAME = "mobile-maintenance-mode"
        const val MAINTENANCE_MODE_DEFAULT_VALUE = false
    }
}
