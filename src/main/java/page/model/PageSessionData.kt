package page.model

import engagement.EngagementDetail

/** What the monitoring service answers to an engagement request. */
class PageSessionData(
    var pageId: String?,
    var sessionId: String?,
    var visitorId: String?,
    var engagementDetails: List<EngagementDetail>?
)
