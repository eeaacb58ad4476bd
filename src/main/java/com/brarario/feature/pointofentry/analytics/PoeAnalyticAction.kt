/*
 * Holds the analytics actions for this feature, each reported as its tag behind a poe: prefix, so
 * SERVICE_NUMBER_CLICKED gives poe:service_number_clicked.
 */
package com.brarario.feature.pointofentry.analytics

import com.brarario.core.marketing.analytics.models.AnalyticsAction

enum class PoeAnalyticAction(tag: String) : AnalyticsAction {
    SERVICE_NUMBER_CLICKED("service_number_clicked"),
    FAQ_BUTTON_CLICKED("faq_button_clicked");

    override val value: String = "poe:$tag"
}
