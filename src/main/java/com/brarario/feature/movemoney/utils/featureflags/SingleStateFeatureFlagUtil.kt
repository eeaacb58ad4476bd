/*
 * Base for flags with a plain on/off value; isEnabled reads the boolean for flagKey, defaulting to
 * true.
 */
package com.brarario.feature.movemoney.utils.featureflags

import com.brarario.feature.featureflags.FFLDManager

abstract class SingleStateFeatureFlagUtil(
    private val flagKey: String
) : FeatureFlagUtil() {

    override fun isEnabled(): Boolean =
            FFLDManager.enabledFor(flagKey = flagKey, defaultValue = true)

}
