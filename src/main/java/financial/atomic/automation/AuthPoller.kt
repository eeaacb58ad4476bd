package financial.atomic.automation

import android.util.Log
import financial.atomic.muppet.Emitter
import financial.atomic.muppet.Page
import org.json.JSONObject

/**
 * The authentication poll of the automation page (AUTH_POLL hand-off): the poll script that the
 * hand-off carries runs again whenever the page becomes visible, changes location or changes its
 * DOM; the script itself reports what it finds through TransactEvents. A new hand-off replaces
 * the script (Automation removes the listeners first).
 */
internal class AuthPoller(
    private val automation: Automation,
    private val debug: Boolean
) {
    private var script: String? = null

    /** The automation page, whose events drive the poll. */
    val emitter: Emitter<Any>
        get() = automation.page

    val visibleListener: suspend (Emitter.Message<Any>) -> Unit = { poll() }

    val pollPayload: suspend (Emitter.Message<Any>) -> Unit = { poll() }

    suspend fun automation(message: JSONObject, debug: Boolean) {
        script = (message.optJSONObject("payload")?.optString("script") ?: message.optString("script"))
            .takeIf { it.isNotEmpty() }
        emitter.addListener(Page.Event.visible.name, Emitter.Listener(visibleListener))
        emitter.addListener(Page.Event.locationchange.name, Emitter.Listener(pollPayload))
        emitter.addListener(Page.Event.domchange.name, Emitter.Listener(pollPayload))
        if (debug || this.debug) Log.d("AuthPoller", "auth poll started")
        poll()
    }

    private suspend fun poll() {
        val js = script ?: return
        automation.page.evaluate(js)
    }
}
