package com.brarario.feature.accountopen.webviewclients

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brarario.feature.accountopen.extensions.general.shouldOpenExternalBrowser

/**
 * Keeps the account-opening pages in the web view; a link that the bank lets open outside (the
 * bank's home page or one of its SafeExternalUrls) goes to [openExternally] instead.
 */
class AccountOpenWebViewClient(
    private val openExternally: (Uri) -> Unit
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        if (uri.shouldOpenExternalBrowser()) {
            openExternally(uri)
            return true
        }
        return false
    }
}
