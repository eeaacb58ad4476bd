/*
 * Hosts a web-driven flow in a WebView and routes its events in both directions. The lazy fields
 * form a chain, webViewSetup then browser then page and dataSource, so WebView-wide settings are
 * applied before the first WebView exists. Startup runs once on the main thread: it prepares the
 * automation view, registers handlers on this Emitter, loads the start URL and shows the page.
 * Handlers either push payloads back into the page as DOM CustomEvents through dispatchEvent, or
 * hand them to the host app through broadcast.
 */
package financial.atomic.transact

import theme.isNightMode
import android.content.Context
import android.content.Intent
import financial.atomic.automation.Automation
import financial.atomic.muppet.Browser
import financial.atomic.muppet.Emitter
import financial.atomic.muppet.Page
import financial.atomic.muppet.WebViewSetup
import financial.atomic.support.CloseBroadcaster
import financial.atomic.support.DataRequestBroadcaster
import financial.atomic.support.FinishBroadcaster
import financial.atomic.support.OpenUrlBroadcaster
import financial.atomic.support.ButtonClickHandler
import financial.atomic.support.ConfigEventHandler
import financial.atomic.support.PageStartedHandler
import financial.atomic.support.Storage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import transact.web.TransactWebView

class Transact(
    val context: Context,
    config: Config,
) : Emitter<JSONObject>() {
    /**
     * When the caller gives no theme, dark is taken from the device's night mode at construction
     * time; a theme the caller does give is kept as is.
     */
    private val config = config.copy(theme =
        config.theme ?: Config.Theme(dark = isNightMode(context))
    )

    internal val tag = this::class.java.simpleName

    private val webViewSetup: Lazy<WebViewSetup> = lazy {
        WebViewSetup(context, this.config.webContentsDebuggingEnabled)
    }

    val browser: Lazy<Browser> = lazy {
        // Reading webViewSetup.value here makes sure the debugging flag and the data directory
        // suffix are set before Browser is built.
        Browser(webViewSetup.value.context)
    }

    internal val page: Lazy<Page> = lazy {
        browser.value.addPage(TransactWebView(this))
    }

    internal val dataSource: Lazy<Automation> = lazy {
        Automation(
            this,
            browser.value,
            this.config.clearCookies
        )
    }

    internal val bridge = TransactEventsBridge(this)
    /**
     * This scope's default is a background dispatcher, so work that touches the WebView has to
     * switch to Dispatchers.Main, as init does.
     */
    internal val scope = CoroutineScope(Dispatchers.Default)

    internal val eventHandler = lazy { Storage(this) }

    /** The flow's encrypted key-value storage (STORAGE_GET / STORAGE_PUT). */
    internal val storage: Storage
        get() = eventHandler.value

    init {
        // WebView calls must run on the main thread, so startup switches there; every handler is
        // registered before initialize navigates, so events from the first page load already find
        // a listener.
        scope.launch(Dispatchers.Main) {
            dataSource.value.setupAutomationView()
            on(Event.UPDATE_URL) { UpdateUrlForwarder(this@Transact).forward(it) }
            on(Event.AUTOMATION_HANDOFF) { ConfigEventHandler(this@Transact)(it) }
            on(Event.USER_AUTHENTICATED) { UserAuthenticatedHandler(this@Transact).handle(it) }
            on(Event.EVALUATE_RESPONSE) { EvaluateResponseForwarder(this@Transact).forward(it) }
            on(Event.NETWORK_RESPONSE) { NetworkResponseForwarder(this@Transact).forward(it) }
            on(Event.NATIVE_NAVIGATE_FINISHED) { NativeNavigateFinishedForwarder(this@Transact).forward(it) }
            on(Event.NATIVE_NETWORK_RESPONSE) { NativeNetworkResponseForwarder(this@Transact).forward(it) }
            on(Event.NATIVE_SHOW) { NativeShowForwarder(this@Transact).forward(it) }
            // These three handlers are passed directly as suspend function objects rather than
            // built inside a lambda on each event.
            on(Event.NATIVE_HIDE, NativeHideHandler(this@Transact))
            on(Event.UPDATE_DOM_STATE, UpdateDomStateHandler(this@Transact))
            // Incoming RR_WEB events are sent back into the page under the RR_WEB_RESPONSE name.
            on(Event.RR_WEB, RrWebResponseHandler(this@Transact))
            on(Event.INTERNAL_INTERCEPTED_REQUEST) { InterceptedRequestForwarder(this@Transact).forward(it) }
            on(Event.INTERNAL_LOG) { LogForwarder(this@Transact).forward(it) }
            on(Event.STORAGE_RESPONSE) { StorageResponseForwarder(this@Transact).forward(it) }
            on(Event.INTERACTION) { ButtonClickHandler(this@Transact)(it) }
            on(Event.SDK_ERROR) { SdkErrorForwarder(this@Transact).forward(it) }
            on(Event.CLOSE) { CloseBroadcaster(this@Transact)(it) }
            on(Event.FINISH) { FinishBroadcaster(this@Transact)(it) }
            on(Event.OPEN_URL) { OpenUrlBroadcaster(this@Transact)(it) }
            on(Event.DATA_REQUEST) { DataRequestBroadcaster(this@Transact)(it) }
            initialize(this@Transact, this@Transact.config)
            // Runs only after navigate has been started; it hides the automation view so the
            // flow's page is on top.
            show()
        }
    }

    fun broadcast(message: Emitter.Message<JSONObject>) {
        // Fails for names that are not a known event.
        Event.valueOf(message.type)
        val data = message.value
        val intent = Intent("financial.atomic.transact.EVENT")
        // setPackage limits delivery to receivers in this app's own package.
        intent.setPackage(context.applicationContext.packageName)
        intent.putExtra("type", message.type)
        // A null value is sent as the text {}.
        intent.putExtra("data", (data ?: JSONObject()).toString())
        context.sendBroadcast(intent)
    }

    /**
     * The type goes into the script inside single quotes and the payload's JSON text is pasted in
     * as a JavaScript object literal; for type native-hide and payload {"x":1} the page body
     * receives an sdk-native-event whose detail is {name: 'native-hide', payload: {x: 1}}.
     */
    internal fun dispatchEvent(type: String, payload: JSONObject) {
        page.value.evaluateWithHandler(
            """
            document.body.dispatchEvent(
                new CustomEvent('${Event.NATIVE_EVENT.value}', {
                    detail: { name: '$type', payload: $payload }
                })
            )
        """, handler = NoOpCallback
        )
    }

    /**
     * Discards whatever the script evaluation returns.
     */
    private object NoOpCallback : (String) -> Unit {
        override fun invoke(p1: String) {
        }
    }

    internal suspend fun show() {
        dataSource.value.hide()
        page.value.bringToFront()
    }

    companion object {
        /**
         * Builds the start URL by appending /initialize/ and the encoded token to the environment
         * URL, enables JavaScript and DOM storage, and exposes bridge to page scripts as
         * TransactEvents. The started handler is attached before navigate so the first load
         * triggers it.
         */
        private suspend fun initialize(transact: Transact, config: Config) {
            val startUrl =
                config.environment.url + "/initialize/" + config.encodedToken

            val page = transact.page.value.apply {
                enableJavaScript()
                enableDomStorage()
                exposeObject("TransactEvents", transact.bridge)
                on(Page.Event.started, PageStartedHandler(transact, this, config))
            }
            page.navigate(startUrl)
        }
    }

    /**
     * value is the event name used on the page side, while broadcast checks message.type against
     * the constant names instead.
     */
    enum class Event(val value: String) {
        CLOSE("atomic-transact-close"),
        FINISH("atomic-transact-finish"),
        INTERACTION("atomic-transact-interaction"),
        OPEN_URL("atomic-transact-open-url"),
        DATA_REQUEST("atomic-transact-data-request"),

        AUTOMATION_HANDOFF("atomic-transact-automation-handoff"),
        AUTH_POLL("auth-poll"),
        DISMISS("atomic-transact-dismiss"),
        DOM_POLL("dom-poll"),
        EVALUATE_ON_DEVICE("evaluate-on-device"),
        EVALUATE_RESPONSE("sdk-evaluate-response"),
        EXIT_AUTH("sdk-exit-auth"),
        LOG("sdk-log"),
        INTERNAL_LOG("internal-log"),
        INTERNAL_INTERCEPTED_REQUEST("internal-intercepted-request"),
        INTERCEPTED_REQUEST("sdk-intercepted-request"),
        NATIVE_EVENT("sdk-native-event"),
        NATIVE_NAVIGATE("native-navigate"),
        NATIVE_NAVIGATE_FINISHED("sdk-native-navigate-finished"),
        NATIVE_NETWORK_REQUEST("native-network-request"),
        NATIVE_NETWORK_RESPONSE("native-network-response"),
        NATIVE_HIDE("native-hide"),
        NATIVE_SHOW("native-show"),
        NETWORK_REQUEST_ON_DEVICE("network-request-on-device"),
        NETWORK_RESPONSE("sdk-network-response"),
        RR_WEB("rrweb-event"),
        RR_WEB_RESPONSE("sdk-rrweb-event"),
        SDK_ERROR("sdk-error"),
        STORAGE_GET("storage-get"),
        STORAGE_PUT("storage-put"),
        STORAGE_RESPONSE("sdk-storage-response"),
        UPDATE_URL("sdk-update-url"),
        UPDATE_DOM_STATE("sdk-update-dom-state"),
        USER_AUTHENTICATED("sdk-user-authenticated");

        companion object
    }

    enum class SecurityLevel(val value: String) {
        HIGH_RISK("high-risk"),
        DEFAULT("default")
    }

    enum class Error(val value: String) {
        NAVIGATION_ERROR("navigation-error"),
        SIGNATURE_ERROR("signature-error")
    }
}
