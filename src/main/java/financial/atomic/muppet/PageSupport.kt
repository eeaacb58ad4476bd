/*
 * Extension functions that set cookies and WebView settings on a page and install JavaScript
 * listeners that report document lifecycle and DOM changes through the object named by tag.
 */
package financial.atomic.muppet

import android.webkit.CookieManager
import android.webkit.ValueCallback
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until CookieManager's callback reports whether the cookie was set, and returns that
 * flag.
 */
suspend fun Page.applyCookie(url: String, value: String): Boolean = with(CookieManager.getInstance()) {
    suspendCoroutine<Boolean> { continuation ->
        setCookie(url, value, ValueCallback<Boolean> { continuation.resume(it) })
    }
}

/**
 * These setters assign the WebView setting directly and return at once, without suspending.
 */
suspend fun Page.applyDomStorageEnabled(enabled: Boolean): Unit = with(webView.settings) {
    domStorageEnabled = enabled
}

suspend fun Page.applyJavaScriptEnabled(enabled: Boolean): Unit = with(webView.settings) {
    javaScriptEnabled = enabled
}

suspend fun Page.applyUserAgent(userAgent: String): Unit = with(webView.settings) {
    userAgentString = userAgent
}

suspend fun Page.injectJsListeners(event: Emitter.Message<Any>): Unit {
    // DOMContentLoaded is reported lowercased as 'domcontentloaded', while 'load' is already lower
    // case and is passed as is.
    evaluate("window.addEventListener('DOMContentLoaded', (e) => $tag.event(e.type.toLowerCase()))")
    evaluate("window.addEventListener('load', (e) => $tag.event(e.type))")
    // Reports any DOM mutation event to the bridge as 'domchange'
    evaluate("\n\t\t\t\t[\n                    'DOMSubtreeModified', 'DOMNodeInserted', 'DOMNodeRemoved',\n                    'DOMNodeRemovedFromDocument', 'DOMNodeInsertedIntoDocument',\n                    'DOMAttrModified', 'DOMCharacterDataModified'\n                ].forEach(event =>\n\t\t\t\t    document.addEventListener(event, () => $tag.event('domchange'))\n\t\t\t\t)\n\t\t\t")
}
