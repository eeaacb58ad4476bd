/*
 * Supplies the single messaging analytics action, exposing its string value through
 * AnalyticsAction.
 */
package com.brarario.domain.digitalmessaging.analytics

import com.brarario.core.marketing.analytics.models.AnalyticsAction

enum class MessagingAnalyticAction(override val value: String) : AnalyticsAction {
  JEANIE_CLICK("messaging:jeanie_clicked")
}
