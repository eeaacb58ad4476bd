/*
 * Wraps one boolean feature flag on top of the base resolver: flagName and isIncomeSourceEnabled
 * both use the companion's key, and the enabledFor check falls back to false when the flag has no
 * value.
 */
package com.brarario.feature.launchdarklyflags

import com.brarario.feature.featureflags.BaseLaunchDarklyResolver
import com.brarario.feature.featureflags.FFLDProvider

class AnnualIncomeLaunchDarklyResolver(featureFlagProvider: FFLDProvider) : BaseLaunchDarklyResolver(featureFlagProvider) {
    override val flagName: String = INCOME_SOURCE_FLAG_NAME

    fun isIncomeSourceEnabled(): Boolean = enabledFor(INCOME_SOURCE_FLAG_NAME, INCOME_SOURCE_FLAG_DEFAULT_VALUE)

    companion object {
        const val INCOME_SOURCE_FLAG_NAME = "digital-client-private-bank-hide-income-profile"
        const val INCOME_SOURCE_FLAG_DEFAULT_VALUE = false
    }
}
