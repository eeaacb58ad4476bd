/*
 * Exposes the digital messaging flag as a Boolean through the base resolver's enabledFor, passing
 * the flag name below and true as the default.
 */
package com.brarario.domain.digitalmessaging.darkly

import com.brarario.feature.featureflags.BaseLaunchDarklyResolver
import com.brarario.feature.featureflags.FFLDProvider

class DigitalMessagingLaunchDarklyResolver(featureFlagProvider: FFLDProvider) :
    BaseLaunchDarklyResolver(featureFlagProvider) {
    override val flagName: String = DIGITAL_MESSAGING_FLAG_NAME

    /**
     * Recomputed on each read because this is a getter, not a stored value.
     */
    val isDigitalMessagingEnabled: Boolean get() = enabledFor(flagName, DIGITAL_MESSAGING_FLAG_DEFAULT_VALUE)

    companion object {
        const val DIGITAL_MESSAGING_FLAG_NAME = "digital-messaging-enable"
        const val DIGITAL_MESSAGING_FLAG_DEFAULT_VALUE = true
    }
}
