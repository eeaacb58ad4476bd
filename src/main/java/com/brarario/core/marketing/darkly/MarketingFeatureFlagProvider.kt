/*
 * Answers whether a single marketing flag is currently enabled.
 */
package com.brarario.core.marketing.darkly

internal interface MarketingFeatureFlagProvider {

    fun enabledFor(flag: MarketingFlag): Boolean
}
