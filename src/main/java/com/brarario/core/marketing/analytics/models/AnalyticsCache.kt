/*
 * Mutable holder for customer ID, segment and previous state, all null at first.
 */
package com.brarario.core.marketing.analytics.models

data class AnalyticsCache(
    var customerID: String? = null,
    var customerSegment: String? = null,
    var previousState: AnalyticsState? = null
)
