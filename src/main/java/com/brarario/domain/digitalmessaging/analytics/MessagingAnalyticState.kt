/*
 * Supplies the single messaging analytics state, exposing its string value through AnalyticsState.
 */
package com.brarario.domain.digitalmessaging.analytics

import com.brarario.core.marketing.analytics.models.AnalyticsState

enum class MessagingAnalyticState(override val value: String) : AnalyticsState {
  PROFILE_SUPPORT("messaging:profile_support")
}
