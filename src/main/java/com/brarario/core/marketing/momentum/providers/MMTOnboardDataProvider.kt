package com.brarario.core.marketing.momentum.providers

import com.brarario.core.contract.marketing.mmtonboard.contract.MMTOnboardDataSource
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardData
import com.brarario.core.marketing.darkly.MarketingFlag
import com.brarario.core.marketing.marketing.FTBMarketing
import com.brarario.core.marketing.marketing.contracts.MarketingContentCore
import com.brarario.core.marketing.marketing.contracts.MarketingContentRequest
import com.brarario.core.marketing.marketing.contracts.MarketingManager
import com.brarario.core.marketing.utils.serializers.marketingSerializer
import com.brarario.core.marketing.vendor.FTBMarketingContentCore

/**
 * Provider for fetching onboarding data from Momentum.
 */
class MMTOnboardDataProvider(
    private val core: MarketingContentCore,
    private val manager: MarketingManager
) : MMTOnboardDataSource {

    /**
     * Creates a default instance using the shared FTBMarketing dependencies.
     */
    constructor() : this(
        core = FTBMarketingContentCore(),
        manager = FTBMarketing
    )

    override suspend fun getData(): MMTOnboardData? {
        // When disabled, no content is requested at all.
        if (!isEnabled) {
            return null
        }
        // Only the first component of the content result is used. It may be null.
        val (data) = core.getContent(MarketingContentRequest.MMT_ONBOARD)

        // Note: Parsing errors are absorbed and result in no data.
        return try {
            // Null content yields null without attempting to decode.
            data?.let {
                marketingSerializer.decodeFromString(MMTOnboardDataResponse.serializer(), it)
            }
        } catch (e: Exception) {
            // Any decode failure becomes null, the same as missing content or a null onboarding
            // field.
            null
        }?.onboarding
    }

    /**
     * Returns true if Momentum onboarding has been enabled
     */
    val isEnabled: Boolean
        get() = manager.isEnabled && manager.flagProvider.enabledFor(MarketingFlag.MMT_ONBOARD)
}
