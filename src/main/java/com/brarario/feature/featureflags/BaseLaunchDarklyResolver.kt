package com.brarario.feature.featureflags

/**
 * Subclasses supply the flag name; every lookup is delegated to the injected provider.
 */
abstract class BaseLaunchDarklyResolver(private val featureFlagsProvider: FFLDProvider) {

    abstract fun getFlagName(): String

    fun enabledFor(
        flag: String,
        defaultValue: Boolean
    ): Boolean {
        return featureFlagsProvider.enabledFor(flag, defaultValue)
    }
}
