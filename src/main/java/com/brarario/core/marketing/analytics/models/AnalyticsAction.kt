/*
 * An analytics action, identified by the string value it reports.
 */
package com.brarario.core.marketing.analytics.models

interface AnalyticsAction {
    val value: String
}
