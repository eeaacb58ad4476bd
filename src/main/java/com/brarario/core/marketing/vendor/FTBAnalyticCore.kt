/*
 * Forwards analytics actions and screen states to the Adobe Mobile SDK by wrapping each call in a
 * generic track event and dispatching it through MobileCore. Both methods build the same event
 * shape and differ only in whether the given name is stored under the action key or the state key.
 */
package com.brarario.core.marketing.vendor

import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.MobileCore
import com.brarario.core.marketing.analytics.contracts.AnalyticCore
import java.util.HashMap

class FTBAnalyticCore : AnalyticCore {

    override fun trackAction(action: String, data: Map<String, String>?) {
        val eventData = HashMap<String, Any>()
        eventData["action"] = action
        // A null data map is replaced with an empty map, so every dispatched event carries a
        // contextdata entry.
        eventData["contextdata"] = data ?: HashMap<String, String>()

        MobileCore.dispatchEvent(
            Event.Builder("Analytics Track", "com.adobe.eventType.generic.track", "com.adobe.eventSource.requestContent")
                .setEventData(eventData)
                .build()
        )
    }

    override fun trackState(state: String, data: Map<String, String>?) {
        val eventData = HashMap<String, Any>()
        eventData["state"] = state
        eventData["contextdata"] = data ?: HashMap<String, String>()

        MobileCore.dispatchEvent(
            Event.Builder("Analytics Track", "com.adobe.eventType.generic.track", "com.adobe.eventSource.requestContent")
                .setEventData(eventData)
                .build()
        )
    }
}
