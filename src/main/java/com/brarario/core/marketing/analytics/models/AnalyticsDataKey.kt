/*
 * Key for analytics context data, identified by its string value.
 */
package com.brarario.core.marketing.analytics.models

interface AnalyticsDataKey {
    val value: String
}
