/*
 * Wraps a WebView in suspend helpers that switch to Dispatchers.Main for every WebView call, and
 * adds an OkHttp client that shares cookies with the WebView through CookieInterceptor. The
 * constructor installs the WebView clients, then registers a JavaScript bridge on Main. It
 * completes bridge only after that registration, so callers await bridge before relying on it.
 * Navigation is checked against allowedHosts: blocked URLs are emitted as hostblocked events, and
 * mailto and tel links are handed to other apps. HTTP helpers build OkHttp requests and run them
 * on the IO dispatcher.
 */
package financial.atomic.muppet

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebView
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class Page(val browser: Browser, val webView: WebView) : Emitter<Any>() {
    /**
     * Background scope for fire-and-forget work. Any WebView access inside it switches to Main
     * first.
     */
    val scope = CoroutineScope(Dispatchers.Default)
    /**
     * The hash gives each instance its own JavaScript interface name, for example
     * MuppetPage_12345.
     */
    val tag = "MuppetPage_${hashCode()}"
    /**
     * Completes with this page once setupJsObject returns, so awaiting it means the interface is
     * registered.
     */
    val bridge = CompletableDeferred<Page>()
    val blockedHosts = ArrayList<String>()
    /**
     * Host patterns read under synchronized(allowedHosts) in isAllowedHost, so writers should hold
     * the same lock.
     */
    val allowedHosts = ArrayList<String>()
    /**
     * Added as a network interceptor, so CookieInterceptor runs for every redirect hop, not just
     * once per call.
     */
    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .addNetworkInterceptor(CookieInterceptor())
        .build()

    init {
        webView.webViewClient = SetupWebViewClient(this)
        webView.webChromeClient = PageChromeClient(this)
        scope.launch(Dispatchers.Main) {
            setupJsObject()
            bridge.complete(this@Page)
        }
    }

    fun executeRequest(
        method: String,
        url: String,
        body: String?,
        headers: Map<String, String>?,
        followRedirects: Boolean
    ): Response {
        val request = Request.Builder()
            .url(url)
            .apply {
                // An empty method becomes GET, and case is normalised, for example "post" becomes
                // POST.
                val requestMethod = method.ifEmpty { "GET" }.uppercase()
                // A non-empty body is used as given. Otherwise POST, PUT and PATCH get an empty
                // body, because OkHttp requires one for them, while other methods get null.
                val mediaType = body?.takeIf { it.isNotEmpty() }?.toRequestBody()
                    ?: "".takeIf { requestMethod == "POST" || requestMethod == "PUT" || requestMethod == "PATCH" }?.toRequestBody()
                method(requestMethod, mediaType)
                headers?.forEach {
                    // Leaving Accept-Encoding to OkHttp lets it decompress gzip bodies itself. A
                    // caller-supplied value would return compressed bytes.
                    if (!it.key.equals("Accept-Encoding", ignoreCase = true)) {
                        addHeader(it.key, it.value)
                    }
                }
            }.build()
        // newBuilder shares the connection pool and interceptors and only changes redirect
        // handling for this call. execute blocks the calling thread.
        return httpClient.newBuilder()
            .followRedirects(followRedirects)
            .build()
            .newCall(request)
            .execute()
    }

    suspend fun setupJsObject() {
        exposeObject(tag, PageJsBridge(this))
        onFixed(Event.started) {
            injectJsListeners(it)
        }
    }

    fun shouldOverrideUrl(uri: Uri): Boolean {
        // An empty allowedHosts list overrides nothing. Otherwise any unlisted host is kept out of
        // the WebView and reported asynchronously.
        var override = !isAllowedHost(uri)
        if (override) {
            scope.launch {
                emitEnum(Event.hostblocked, uri.toString())
            }
        }
        try {
            // also sets override before startActivity runs, so the link stays out of the WebView
            // even when no app handles it and the call throws.
            if (uri.toString().startsWith("mailto")) {
                webView.context.startActivity(Intent(Intent.ACTION_VIEW, uri).also { override = true })
            }
            if (uri.toString().startsWith("tel")) {
                webView.context.startActivity(Intent(Intent.ACTION_DIAL, uri).also { override = true })
            }
        } catch (e: ActivityNotFoundException) {
            // No app on the device handles this link; keep it out of the WebView
        }
        return override
    }

    suspend fun navigate(url: String) {
        val headers = emptyMap<String, String>()
        withContext(Dispatchers.Main) {
            webView.loadUrl(url, headers)
        }
    }

    fun isAllowedHost(uri: Uri): Boolean {
        // An empty list allows every host
        return synchronized(allowedHosts) {
            // With [".b.com"], host a.b.com passes. An empty list lets every URI pass, even one
            // without a host.
            allowedHosts.takeIf { it.isNotEmpty() }?.find { matchesHost(uri.host, it) } != null
                    || allowedHosts.isEmpty()
        }
    }

    private fun matchesHost(host: String?, allowed: String): Boolean {
        if (host == null || allowed.isEmpty()) return false
        // ".b.com" matches a.b.com but not b.com. "b.com" matches b.com and a.b.com but not
        // ab.com.
        if (allowed.startsWith(".")) return host.endsWith(allowed)
        return host == allowed || host.endsWith(".$allowed")
    }

    suspend fun bringToFront() = withContext(Dispatchers.Main) {
        webView.run {
            bringToFront()
            requestFocus()
        }
    }

    suspend fun clearAllCookies() = browser.clearAllCookies()

    suspend fun clearHistory() = withContext(Dispatchers.Main) {
        webView.clearHistory()
    }

    suspend fun clear() = withContext(Dispatchers.Main) {
        // true also deletes the disk cache files, not only the in-memory cache.
        webView.clearCache(true)
        webView.clearFormData()
        webView.clearHistory()
    }

    suspend fun getCookie(url: String?): String {
        // With no url given, the WebView's current URL is read on Main. If both are null, the
        // result is an empty string.
        val cookieUrl = url ?: withContext(Dispatchers.Main) {
            webView.url
        } ?: return ""
        return CookieManager.getInstance().getCookie(cookieUrl) ?: ""
    }

    suspend fun evaluate(js: String): String {
        return withContext(Dispatchers.Main) {
            // Turns the callback into a suspend result. The value is JSON-encoded, so a JavaScript
            // string a arrives as "a" with quotes.
            suspendCoroutine {
                webView.evaluateJavascript(js) { js_result ->
                    it.resume(js_result)
                }
            }
        }
    }

    fun evaluateWithHandler(js: String, handler: (String) -> Unit) {
        // Does not suspend the caller. The handler receives the result later, on Main.
        scope.launch {
            evaluate(js).run {
                withContext(Dispatchers.Main) {
                    handler(this@run)
                }
            }
        }
    }

    @SuppressLint("JavascriptInterface")
    suspend fun exposeObject(interfaceName: String, javascriptObject: Any) {
        withContext(Dispatchers.Main) {
            webView.addJavascriptInterface(javascriptObject, interfaceName)
        }
    }

    suspend fun fetchResponseBody(
        method: String,
        url: String,
        body: String?,
        headers: LinkedHashMap<String, String>,
        followRedirects: Boolean
    ): String = withContext(Dispatchers.IO) {
        // The finally block closes the response even when reading the body throws, which releases
        // the connection.
        var response: Response? = null
        try {
            response = executeRequest(method, url, body, headers, followRedirects)
            response.body?.string() ?: ""
        } finally {
            response?.close()
        }
    }

    suspend fun enableDomStorage() = withContext(Dispatchers.Main) {
        webView.settings.domStorageEnabled = true
    }

    suspend fun enableJavaScript() = withContext(Dispatchers.Main) {
        webView.settings.javaScriptEnabled = true
    }

    suspend fun setUserAgent(userAgent: String) = withContext(Dispatchers.Main) {
        webView.settings.userAgentString = userAgent
    }

    enum class Event { console, close, domcontentloaded, started, finished, load, locationchange, domchange, progress, visible, hostblocked }
}
