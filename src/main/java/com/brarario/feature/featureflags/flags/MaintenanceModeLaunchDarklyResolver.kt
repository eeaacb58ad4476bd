/*
 * Reports the maintenance-mode flag both as a one-off check and as a Flow built on
 * FFLDManager.notificationFlow. Each collection starts with a current read, skips every event
 * other than FEATURE_FLAGS_UPDATED, and maps each matching event to a fresh read.
 */
package com.brarario.feature.featureflags.flags

import com.brarario.feature.featureflags.BaseLaunchDarklyResolver
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.FFLDProvider
import com.brarario.feature.featureflags.models.LDEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class MaintenanceModeLaunchDarklyResolver(
    featureFlagProvider: FFLDProvider,
) : BaseLaunchDarklyResolver(featureFlagProvider) {

    override val flagName: String = MAINTENANCE_MODE_FLAG_NAME

    fun isMaintenanceModeEnabled(): Boolean {
        // Passes the constant, not flagName; both hold the same string now, so editing one without
        // the other would split them.
        return enabledFor(
            featureFlagName = MAINTENANCE_MODE_FLAG_NAME,
            defaultValue = MAINTENANCE_MODE_DEFAULT_VALUE,
        )
    }

    /** The maintenance flag now and again after every flag update. */
    val launchDarklyFlow: Flow<Boolean> =
        FFLDManager.notificationFlow
            .filter { it == LDEvent.FEATURE_FLAGS_UPDATED }
            .map { isMaintenanceModeEnabled() }
            .onStart { emit(isMaintenanceModeEnabled()) }

    companion object {
        const val MAINTENANCE_MODE_FLAG_NAME = "mobile-maintenance-mode"
        /**
         * False keeps the app out of maintenance whenever enabledFor returns its default.
         */
        const val MAINTENANCE_MODE_DEFAULT_VALUE = false
    }
}
