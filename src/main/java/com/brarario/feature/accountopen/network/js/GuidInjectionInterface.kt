/*
 * Exposes the constructor-supplied client GUID to WebView page JavaScript through an annotated
 * getter.
 */
package com.brarario.feature.accountopen.network.js

import android.webkit.JavascriptInterface

class GuidInjectionInterface(private val clientGuid: String) {
    /**
     * Without this annotation the method would not be callable from page JavaScript.
     */
    @JavascriptInterface
    fun getClientGUID(): String {
        return clientGuid
    }
}
