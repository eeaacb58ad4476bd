package com.brarario.feature.featureflags.flags

import com.brarario.feature.featureflags.BaseLaunchDarklyResolver
import com.brarario.feature.featureflags.FFLDProvider

class MobileDepositLaunchDarklyResolver(
    featureFlagProvider: FFLDProvider,
) : BaseLaunchDarklyResolver(featureFlagProvider) {

    override val flagName: String = MOBILE_DEPOSIT_MAINTENANCE_FLAG_NAME

    fun isMobileDepositMaintenanceEnabled(): Boolean {
        return enabledFor(
            featureFlagName = flagName,
            defaultValue = MOBILE_DEPOSIT_MAINTENANCE_DEFAULT_VALUE,
        )
    }

    companion object {
        const val MOBILE_DEPOSIT_MAINTENANCE_FLAG_NAME =
            "mobile-remote-capture-deposit-maintenance"
        /**
         * False is the default handed to enabledFor, so deposit maintenance counts as off whenever
         * that default applies, leaving deposits usable.
         */
        const val MOBILE_DEPOSIT_MAINTENANCE_DEFAULT_VALUE = false
    }
}
