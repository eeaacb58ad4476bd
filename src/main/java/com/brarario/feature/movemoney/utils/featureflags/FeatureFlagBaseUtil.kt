/*
 * Minimal contract for a flag-backed feature: subclasses decide whether it is enabled.
 */
package com.brarario.feature.movemoney.utils.featureflags

abstract class FeatureFlagBaseUtil {
    abstract fun isEnabled(): Boolean
}
