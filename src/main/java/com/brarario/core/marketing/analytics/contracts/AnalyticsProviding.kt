/*
 * Contract for sending analytics, either a state alone or an action that may be tied to a state.
 * Context data defaults to an empty AnalyticsContextData.
 */
package com.brarario.core.marketing.analytics.contracts

import com.brarario.core.marketing.analytics.models.AnalyticsAction
import com.brarario.core.marketing.analytics.models.AnalyticsContextData
import com.brarario.core.marketing.analytics.models.AnalyticsState

interface AnalyticsProviding {
    fun track(state: AnalyticsState, contextData: AnalyticsContextData = AnalyticsContextData())
    fun track(
        action: AnalyticsAction,
        state: AnalyticsState? = null,
        contextData: AnalyticsContextData = AnalyticsContextData()
    )

}
