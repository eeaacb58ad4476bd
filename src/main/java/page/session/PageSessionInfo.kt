package page.session

import page.model.PageSessionData

/**
 * Holds the page, session and visitor ids together with the engagement details.
 */
class PageSessionInfo(pageSessionData: PageSessionData) {
    /**
     * Each property is read once here, so reassigning a property of pageSessionData later does not
     * update this object.
     */
    val pageId = pageSessionData.pageId
    val sessionId = pageSessionData.sessionId
    val visitorId = pageSessionData.visitorId
    val engagementDetails = pageSessionData.engagementDetails

    /**
     * engagementDetails is printed through its own toString.
     */
    override fun toString() =
        "pageId=$pageId, sessionId=$sessionId, visitorId=$visitorId, engagementDetails=$engagementDetails"
}
