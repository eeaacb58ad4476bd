/*
 * Wraps one boolean feature flag on top of the base resolver: flagName and isEarlyPayEnabled both
 * use the companion's key, and the enabledFor check falls back to false when the flag has no
 * value.
 */
package com.brarario.feature.launchdarklyflags

import com.brarario.feature.featureflags.BaseLaunchDarklyResolver
import com.brarario.feature.featureflags.FFLDProvider

class EarlyPayLaunchDarklyResolver(featureFlagProvider: FFLDProvider) : BaseLaunchDarklyResolver(featureFlagProvider) {
    override val flagName: String = EARLY_PAY_FLAG_NAME

    fun isEarlyPayEnabled(): Boolean = enabledFor(EARLY_PAY_FLAG_NAME, EARLY_PAY_FLAG_DEFAULT_VALUE)

    companion object {
        const val EARLY_PAY_FLAG_NAME = "digital-client-profile-enable-early-pay-alert-subscription"
        const val EARLY_PAY_FLAG_DEFAULT_VALUE = false
    }
}
