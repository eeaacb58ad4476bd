/*
 * Drives a first-time-login web flow and turns web view events into callbacks on
 * FirstTimeLoginWebViewEventHandler. Each history change is compared against fixed success and
 * cancel URLs built from the base URL, and page start and finish are forwarded. SSL errors either
 * proceed or count as a registration failure. Navigation is limited to URLs matching an allow
 * pattern, and allowed http URLs are reloaded over https.
 */
package com.brarario.feature.pointofentry.firsttimelogin

import logging.Logger
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

internal class FirstTimeLoginWebClient(
    olbBaseUrl: String,
    private val ignoreSslError: Boolean,
    private val eventHandler: FirstTimeLoginWebViewEventHandler
) : WebViewClient() {

    /**
     * This is the entry page, with app=mobile in the query.
     */
    val landingUrl = "$olbBaseUrl/#/newUser?app=mobile"

    private val successUrls = setOf(
        "$olbBaseUrl/#/newUser",
        "$olbBaseUrl/#newUser/newUserSuccess",
        "$olbBaseUrl/#/registerDevice/start",
        "$olbBaseUrl/#/registerDevice",
    )
    private val cancelUrls = setOf(
        "$olbBaseUrl/#/logout",
        "$olbBaseUrl/#/",
    )

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // Success is checked before cancel, and a URL in neither set triggers no callback.
        when {
            successUrls.contains(url) -> eventHandler.onRegistrationSuccess()
            cancelUrls.contains(url) -> eventHandler.onRegistrationCancelled()
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        eventHandler.onPageFinished()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        eventHandler.onPageStarted()
    }

    @SuppressLint("WebViewClientOnReceivedSslError")
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Otherwise the error is reported as a registration failure.
        if (ignoreSslError) {
            handler?.proceed()
        }
        else {
            eventHandler.onRegistrationFailure()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return when {
            // Returning true stops the web view's own load, while false lets it load the URL
            // unchanged.
            url.isAllowedUrl() -> {
                // Allowed pages are upgraded to https before loading
                if (url?.startsWith("http://") == true) {
                    url.replace("http://", "https://")
                        .let { secureUrl -> view?.loadUrl(secureUrl) }
                    return true
                }
                return false
            }
            else -> {
                // A URL that is not allowed is logged and blocked.
                Logger.log("URL NOT ALLOWED")
                return true
            }
        }
    }

    // Only login, account and device-registration pages may load in the web view
    private fun String?.isAllowedUrl(): Boolean =
        when {
            isNullOrBlank() -> false
            this == null || isEmpty() -> false
            else -> this.contains(
                Regex(
                    """\/ftb-login(?!.{1,})|\/login\.html|#\/accounts|#\/registerDevice\/start"""
                )
            )
        }
}
