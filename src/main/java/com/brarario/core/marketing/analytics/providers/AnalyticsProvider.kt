package com.brarario.core.marketing.analytics.providers

import com.brarario.core.marketing.analytics.contracts.AnalyticCore
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.core.marketing.analytics.models.AnalyticsAction
import com.brarario.core.marketing.analytics.models.AnalyticsCache
import com.brarario.core.marketing.analytics.models.AnalyticsContextData
import com.brarario.core.marketing.analytics.models.AnalyticsDataKeys
import com.brarario.core.marketing.analytics.models.AnalyticsState
import com.brarario.core.marketing.darkly.MarketingFlag
import com.brarario.core.marketing.marketing.FTBMarketing
import com.brarario.core.marketing.marketing.contracts.MarketingManager
import com.brarario.core.marketing.vendor.FTBAnalyticCore

/**
 * Forwards states and actions to the core only while enabled, keeping the last tracked state in
 * the manager's cache.
 */
class AnalyticsProvider(
    private val core: AnalyticCore,
    private val manager: MarketingManager
) : AnalyticsProviding {

    constructor() : this(FTBAnalyticCore(), FTBMarketing)

    /**
     * Read through the manager on every access, so it always reflects the manager's current cache.
     */
    private val cache: AnalyticsCache
        get() = manager.analyticsData

    /**
     * Tracks an analytics state along with optional contextual data.
     *
     * @param state The analytics state (e.g., screen or page) to track.
     * @param contextData Additional contextual data to associate with the state.
     */
    override fun track(state: AnalyticsState, contextData: AnalyticsContextData) {
        // Returning here also leaves previousState untouched while analytics is disabled.
        if(isEnabled().not()) return

        val contextData = contextData.data.toMutableMap()
        // PREVIOUS_PAGE is added only when the previous value differs, so re-tracking the same
        // page omits it.
        cache.previousState?.let { previousPage ->
            if (previousPage.value != null && previousPage.value != state.value) {
                contextData[AnalyticsDataKeys.PREVIOUS_PAGE] = previousPage.value
            }
        }

        // Must follow the comparison above, or the previous page would always equal the current
        // one.
        cache.previousState = state
        core.trackState(state.value, convertMap(state, AnalyticsContextData(contextData)))
    }

    /**
     * Tracks an analytics action related to an optional state and optional contextual data.
     *
     * @param action The analytics action to track (e.g., button click).
     * @param state An optional analytics state to associate with the action.
     * @param contextData Optional additional context for the action.
     */
    override fun track(
        action: AnalyticsAction,
        state: AnalyticsState?,
        contextData: AnalyticsContextData
    ) {
        if(isEnabled().not()) return

        // Actions never update previousState, so they do not affect PREVIOUS_PAGE.
        core.trackAction(action.value, convertMap(state, contextData))
    }

    /**
     * Converts the analytics context data into a map of string keys and values.
     */
    internal fun convertMap(
        state: AnalyticsState?,
        contextData: AnalyticsContextData
    ): Map<String, String> {

        // Later puts replace earlier ones, so page, customer, device and version keys override
        // matching caller context keys.
        val data = buildMap {
            contextData.data.forEach { (key, value) -> put(key.value, value) }

            state?.let { put(AnalyticsDataKeys.PAGE.value, it.value) }

            cache.customerID?.let { put(AnalyticsDataKeys.CUSTOMER_IDENTIFIER.value, it) }
            cache.customerSegment?.let { put(AnalyticsDataKeys.CUSTOMER_SEGMENT.value, it) }

            put(AnalyticsDataKeys.DEVICE_TYPE.value, "Android")
            manager.clientVersion?.let { put(AnalyticsDataKeys.CLIENT_BUILD_VERSION.value, it) }
        }

        return data
    }

    fun isEnabled(): Boolean {
        // Both the manager's switch and the ANALYTICS flag must be on.
        return manager.isEnabled && manager.flagProvider.enabledFor(MarketingFlag.ANALYTICS)
    }

}
