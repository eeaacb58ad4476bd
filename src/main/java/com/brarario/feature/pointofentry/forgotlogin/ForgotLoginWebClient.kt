package com.brarario.feature.pointofentry.forgotlogin

import android.annotation.SuppressLint
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

internal class ForgotLoginWebClient(
    olbBaseUrl: String,
    private val ignoreSslError: Boolean,
    private val eventHandler: ForgotLoginWebViewEventHandler
) : WebViewClient() {
    val landingUrl = "${olbBaseUrl}/#/forgotLogin?app=mobile"
    private val userIdRetrievalUrl = "${olbBaseUrl}/#/forgotUserIdFound"

    private val successUrls = setOf("${olbBaseUrl}/#/registerDevice", "${olbBaseUrl}/#/accounts")
    private val cancelUrls = setOf("${olbBaseUrl}/#/login")

    private fun retrieveUserId(webView: WebView) {
        webView.evaluateJavascript("document.getElementById(\"userId\").innerHTML") { value ->
            // This seems weird, but under the hood it keeps getting returned as a string, not null
            // Check if the value is an actual error and not null
            if (value != "null") {
                // The value comes back as a string with text inside so we need remove the extra artifacts
                val parsedValue = value.drop(1).dropLast(1)
                eventHandler.onUserIdRetrieved(parsedValue)
            }
        }
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        when {
            url in successUrls -> eventHandler.onResetSuccess()
            url in cancelUrls -> eventHandler.onResetCancelled()
            url == userIdRetrievalUrl -> if (view != null) retrieveUserId(view)
        }
    }

    @SuppressLint("WebViewClientOnReceivedSslError")
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        if (ignoreSslError) {
            handler?.proceed()
        } else {
            eventHandler.onResetFailure()
        }
    }

    // Returning true here means the WebClient should intercept and do something with this url
    // default behavior is to return false, which means handle this
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?) =
        url !in setOf(landingUrl) + successUrls + cancelUrls
}
