/*
 * Lets subclasses read a boolean flag through the provider passed in, which returns the flag's
 * value or the given default.
 */
package com.brarario.feature.featureflags

abstract class BaseLaunchDarklyResolver(private val featureFlagsProvider: FFLDProvider) {

    abstract val flagName: String

    fun enabledFor(
        featureFlagName: String,
        defaultValue: Boolean
    ): Boolean {
        return featureFlagsProvider.enabledFor(featureFlagName, defaultValue)
    }
}
