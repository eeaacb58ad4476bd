/*
 * Configures a browser page for automation and routes messages arriving from Transact by their
 * "type" field. setupAutomationView enables scripting and storage, sets the user agent, exposes
 * the Transact bridge to page scripts as TransactEvents, and reports URL changes and blocked hosts
 * back to Transact. handoff dispatches each message to the auth poller, page scripts, navigation,
 * network requests, show or hide animations, or storage. The page and helpers are built lazily on
 * first access, and scripts that call TransactEvents need setupAutomationView to have exposed the
 * bridge.
 */
package financial.atomic.automation

import financial.atomic.muppet.Browser
import financial.atomic.muppet.Page
import financial.atomic.transact.Transact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class Automation(val transact: Transact, internal val browser: Browser, private val debug: Boolean) {
    suspend fun setupAutomationView() {
        val page = page
        page.enableJavaScript()
        page.enableDomStorage()
        // When userAgent is null, a fixed iPhone Safari user agent is used instead.
        page.setUserAgent(userAgent ?: "Mozilla/5.0 (iPhone; CPU iPhone OS 14_6 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/14.1.1 Mobile/15E148 Safari/604.1")
        val bridge = transact.bridge
        // Scripts evaluated by handoff and fetch report their results by calling
        // TransactEvents.emit on this bridge.
        page.exposeObject("TransactEvents", bridge)
        page.on(Page.Event.locationchange) { message ->
            transact.emitEnum(Transact.Event.UPDATE_URL, JSONObject().put("url", message.value))
        }

        page.on(Page.Event.hostblocked) { message ->
            transact.emitEnum(Transact.Event.SDK_ERROR, JSONObject()
                .put("type", Transact.Error.NAVIGATION_ERROR.value)
                .put("data", JSONObject()
                    .put("url", message.value.toString())))
            transact.show()
        }
    }

    internal suspend fun handoff(
        message: JSONObject
    ) {
        // getString throws JSONException when "type" is missing, and a type that matches no branch
        // is ignored.
        when (message.getString("type")) {
            Transact.Event.AUTH_POLL.value -> {
                val emitter = authPoller.emitter
                // Detaches the poller's earlier listeners so they stop receiving page events
                // before automation runs with the new message.
                emitter.removeListener(Page.Event.visible.name, authPoller.visibleListener)
                emitter.removeListener(Page.Event.locationchange.name, authPoller.pollPayload)
                emitter.removeListener(Page.Event.domchange.name, authPoller.pollPayload)
                authPoller.automation(message, debug)
            }
            Transact.Event.EVALUATE_ON_DEVICE.value -> {
                val script = message.getString("script")
                val messageUUID = message.getString("messageUUID")
                // The script must evaluate to a promise, because .then is chained on it. Its
                // result is spread into a new object with messageUUID added so the reply can be
                // matched to its request. For example, a result of {a:1} is emitted as
                // '{"a":1,"messageUUID":"…"}'.
                page.evaluate("(async () => {\n        $script\n        .then(result => \n          TransactEvents.emit('${Transact.Event.EVALUATE_RESPONSE.value}', JSON.stringify({\n            ...result,\n            messageUUID: '$messageUUID'\n          }))\n        )\n    })()")
            }
            Transact.Event.NATIVE_NAVIGATE.value -> {
                val payload = message.getJSONObject("payload")
                val url = payload.getString("url")
                val options = payload.optJSONObject("options")
                val timeout = options?.optInt("timeout")
                // The listener is registered before navigate so the finished event of this
                // navigation is not missed. The reply echoes the request id with an empty payload.
                page.onPageEvent(Page.Event.finished) {
                    transact.emitEnum(Transact.Event.NATIVE_NAVIGATE_FINISHED, JSONObject()
                        .put("id", message.getString("id"))
                        .put("type", Transact.Event.NATIVE_NAVIGATE_FINISHED.value)
                        .put("payload", JSONObject()))
                }
                page.navigate(url)
            }
            Transact.Event.NATIVE_NETWORK_REQUEST.value -> {
                request(this, page, message, null)
            }
            Transact.Event.NATIVE_HIDE.value -> {
                hide()
                transact.emitEnum(Transact.Event.NATIVE_HIDE, message)
            }
            Transact.Event.NATIVE_SHOW.value -> {
                show()
                transact.emitEnum(Transact.Event.NATIVE_SHOW, message)
            }
            Transact.Event.STORAGE_GET.value -> {
                storageGet(transact, message)
            }
            Transact.Event.STORAGE_PUT.value -> {
                val key = message.getString("key")
                // A JSON object value is stored as its serialized text, and any other value is
                // read with getString. For example, {"value":{"a":1}} stores '{"a":1}' and
                // {"value":"x"} stores "x".
                val value = try {
                    message.getJSONObject("value").toString()
                } catch (e: JSONException){
                    message.getString("value")
                }
                transact.storage.set(key, value)
            }
        }
    }

    /** Slides the automation view out of sight (on the main thread). */
    internal suspend fun hide() {
        withContext(Dispatchers.Main) { SlideOutAnimator(this@Automation)(this) }
    }

    /** Brings the automation view in front and slides it in (on the main thread). */
    internal suspend fun show() {
        withContext(Dispatchers.Main) { SlideInAnimator(this@Automation)(this) }
    }

    private val tag = "Automation"
    val userAgent: String? = null
    /**
     * PageProvider is called only on first access, and the same Page is reused afterwards.
     */
    internal val page: Page by lazy {
        PageProvider(this)()
    }
    /**
     * The poller is built when the first AUTH_POLL message arrives.
     */
    private val authPoller by lazy {
        AuthPoller(this, debug)
    }
    private val navigationHandler by lazy {
        HostAllowListProvider(this)()
    }
}
