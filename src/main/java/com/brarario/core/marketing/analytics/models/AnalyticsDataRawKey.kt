package com.brarario.core.marketing.analytics.models

/**
 * `AnalyticsDataRawKey` is a data class that implements the `AnalyticsDataKey` interface.
 * It represents a raw, untyped analytics data key as a String.
 *
 * You can use this class to define custom analytics keys, or bridge existing String-based
 * constants into the typed `AnalyticsDataKey` model.
 *
 * Example usage:
 * ```kotlin
 * val key: AnalyticsDataKey = AnalyticsDataRawKey("custom_event_key")
 * ```
 */
data class AnalyticsDataRawKey(private val tag: String) : AnalyticsDataKey {
    /**
     * Every value gets the "53mbl." prefix, so a tag "x" gives "53mbl.x"; equal tags give equal
     * keys.
     */
    override val value: String = "53mbl.$tag"
}
