/*
 * Answers whether biometrics is on by calling the inherited enabledFor with the "biometrics" key,
 * which it also exposes as flagName.
 */
package com.brarario.feature.featureflags.flags

import com.brarario.feature.featureflags.BaseLaunchDarklyResolver
import com.brarario.feature.featureflags.FFLDProvider

class BiometricsLaunchDarklyResolver(
    featureFlagProvider: FFLDProvider,
) : BaseLaunchDarklyResolver(featureFlagProvider) {

    override val flagName: String = BIOMETRICS_FLAG_NAME

    fun isBiometricsEnabled(): Boolean = enabledFor(
        featureFlagName = flagName,
        defaultValue = BIOMETRICS_FLAG_DEFAULT_VALUE,
    )

    companion object {
        const val BIOMETRICS_FLAG_NAME = "biometrics"
        // With false, biometrics stays off whenever enabledFor returns its default.
        const val BIOMETRICS_FLAG_DEFAULT_VALUE = false
    }
}
