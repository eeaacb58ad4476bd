package analytics

import app.analytics.AnalyticsService

/** Base of the SDK's analytics loggers: holds the service the events are logged to. */
open class EventLogger(val analyticsService: AnalyticsService)
