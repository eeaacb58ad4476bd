/*
 * Supplies the vendor pieces that MarketingManager's shared logic delegates to, as one app-wide
 * singleton: a core for starting the SDK, syncing customers, deep links and lifecycle, plus a flag
 * provider.
 */
package com.brarario.core.marketing.marketing

import com.brarario.core.marketing.darkly.MarketingFeatureFlagProvider
import com.brarario.core.marketing.marketing.contracts.MarketingCore
import com.brarario.core.marketing.marketing.contracts.MarketingManager
import com.brarario.core.marketing.vendor.FTBMarketingCore
import com.brarario.core.marketing.vendor.FTBMarketingFlagProvider

/**
 * Interface between the vendor implementation and the rest of the application.
 */
object FTBMarketing: MarketingManager() {

    override val core: MarketingCore = FTBMarketingCore()

    override val flagProvider: MarketingFeatureFlagProvider = FTBMarketingFlagProvider()
}
