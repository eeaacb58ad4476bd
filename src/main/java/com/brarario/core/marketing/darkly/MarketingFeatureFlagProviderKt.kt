/*
 * True only when every listed flag is enabled; an empty list yields true.
 */
package com.brarario.core.marketing.darkly

internal fun MarketingFeatureFlagProvider.enabledFor(flags: List<MarketingFlag>): Boolean = flags.all(::enabledFor)
