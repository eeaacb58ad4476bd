package com.brarario.feature.accountopen.webviewclients

import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Lets the account-opening page close its window (window.close()): [onClose] runs then.
 */
class AccountOpenWebChromeClient(
    private val onClose: () -> Unit
) : WebChromeClient() {

    override fun onCloseWindow(window: WebView?) {
        super.onCloseWindow(window)
        onClose()
    }
}
