package com.brarario.feature.featureflags.flags

import com.brarario.feature.featureflags.BaseLaunchDarklyResolver
import com.brarario.feature.featureflags.FFLDProvider
import kotlinx.coroutines.flow.MutableStateFlow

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

    /**
     * The user's mobile deposit standing as MainActivity combines it: deposit security (ESO), the
     * deposit entitlement and whether deposits go through the proxy service. Null is not known;
     * nothing in the app reports them yet, so MainActivity leaves the deposit destination as it is.
     */
    val hasESOLaunchDarklyFlow = MutableStateFlow<Boolean?>(null)
    val isUserEntitledForMobileDepositLaunchDarklyFlow = MutableStateFlow<Boolean?>(null)
    val useProxyServiceLaunchDarklyFlow = MutableStateFlow<Boolean?>(null)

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
