/*
 * Computes a device fingerprint. It loads a bundled script into an off-screen WebView and calls
 * its encode_deviceprint function once the page has finished loading. The result is stored in
 * fingerPrint and handed to the optional callback, and then the WebView is destroyed. The work is
 * asynchronous, so fingerPrint stays unchanged until the callback fires. Because the code creates
 * a WebView, callers must be on the main thread.
 */
package com.brarario.feature.security.rsa

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

class RSAUtil {
    val rsaJS: String = "/android_asset/authnetwork/js/fp_AA.js"
    /**
     * Empty until the first script result arrives. Only onJavaScriptResult writes it.
     */
    var fingerPrint: String = ""
        private set

    fun fingerprint(context: Context, callback: ((String) -> Unit)?) {
        runWithWebView(context = context, callback = callback)
    }

    /**
     * Called from the evaluateJavascript callback. It stores the result before notifying, so
     * fingerPrint is already set when the callback reads it.
     */
    internal fun onJavaScriptResult(result: String, callback: ((String) -> Unit)? = null) {
        fingerPrint = result
        callback?.invoke(result)
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun runWithWebView(context: Context, callback: ((String) -> Unit)? = null) {
        val webView = WebView(context)
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(
                view: WebView?,
                url: String?,
            ) {
                // evaluateJavascript returns the result JSON-encoded, so a string result arrives
                // wrapped in quotes and is stored and passed on that way.
                view?.evaluateJavascript("javascript:encode_deviceprint()") { result ->
                    onJavaScriptResult(
                        result = result,
                        callback = callback
                    )
                    // The view is destroyed only after the result has been delivered, and the view
                    // keeps the script loaded until then.
                    webView.destroy()
                }
            }
        }
        // A minimal page whose only content is the bundled script. The asset base URL is passed
        // alongside it.
        val html = "<script src='file://$rsaJS'></script>"
        webView.loadDataWithBaseURL(
            "file:///android_asset/",
            html,
            "text/html",
            "UTF-8",
            null
        )
    }
}
