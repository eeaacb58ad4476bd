/*
 * Supplies two singleton loggers, one for conversations and one for general events. Both are built
 * over the single AnalyticsService that the outer companion takes from Infra.instance.
 */
package app.analytics

import analytics.ConversationEventLogger
import analytics.EventLogger
import com.evdedex.infra.Infra

abstract class AnalyticsBridges {



  companion object {
    val analyticsService = Infra.instance.analyticsService

  }

  class UserBridge(analyticsEngine: AnalyticsService) : ConversationEventLogger(analyticsEngine) {

    companion object {
      val instance = UserBridge(analyticsService)

    }

  }

  class LoggingBridge(analyticsEngine: AnalyticsService) : EventLogger(analyticsEngine) {

    companion object {
      val instance = LoggingBridge(analyticsService)

    }

  }
}
