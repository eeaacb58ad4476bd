/*
 * Exposes the Qualtrics flag as a Boolean through the base resolver's enabledFor, passing its flag
 * name and true as the default on every read.
 */
package com.brarario.domain.digitalmessaging.darkly

import com.brarario.feature.featureflags.BaseLaunchDarklyResolver
import com.brarario.feature.featureflags.FFLDProvider

class QualtricsLaunchDarklyResolver(featureFlagProvider: FFLDProvider) :
    BaseLaunchDarklyResolver(featureFlagProvider) {
    override val flagName: String = QUALTRICS_FLAG_NAME

    val isQualtricsEnabled: Boolean get() = enabledFor(flagName, QUALTRICS_FLAG_DEFAULT_VALUE)

    companion object {
        const val QUALTRICS_FLAG_NAME = "QUALTRICS_ENABLED"
        const val QUALTRICS_FLAG_DEFAULT_VALUE = true
    }
}
