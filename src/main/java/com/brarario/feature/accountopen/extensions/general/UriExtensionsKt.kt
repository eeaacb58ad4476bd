package com.brarario.feature.accountopen.extensions.general

import android.content.Intent
import android.net.Uri
import com.brarario.feature.accountopen.models.AccountOpenDeepLinks
import com.brarario.feature.accountopen.models.SafeExternalUrls

fun Uri?.hasGuidedReturn() =
    this?.path?.contains("return", ignoreCase = true) == true

fun Uri?.parseDeepLinkIntent(): Intent? {
    if (this == null) return null
    val deepLink = AccountOpenDeepLinks.findDeepLink(this.query)

    return when (deepLink) {
        AccountOpenDeepLinks.CHECK_DEPOSIT -> null
        AccountOpenDeepLinks.MOVE_MONEY -> null
        AccountOpenDeepLinks.ACCOUNTS -> null
        else -> null
    }
}

private const val primaryHost = "bank.example"

fun Uri?.shouldDownloadPdf(): Boolean {
    if (this == null) return false
    return host
        ?.contains(primaryHost) == true && path?.contains("directdeposit", ignoreCase = true) == true
}

// Links off the primary host never open externally; links on it do when they have no path or are listed as safe
fun Uri?.shouldOpenExternalBrowser(): Boolean {
    if (this == null) return false
    if (host?.contains(primaryHost, ignoreCase = true) == false) {
        return false
    }
    if (pathSegments.isEmpty()) return true
    return SafeExternalUrls.canOpenUrlExternally(lastPathSegment)
}

// Links on the primary host load in the WebView unless they may be opened externally
fun Uri?.shouldOpenInWebView(): Boolean {
    if (this == null) return false
    if (host?.let { it.equals(primaryHost, ignoreCase = true) || it.endsWith(".$primaryHost", ignoreCase = true) } != true) return false
    return !SafeExternalUrls.canOpenUrlExternally(lastPathSegment)
}

// Returns a view Intent that opens the given Uri
fun Uri?.createBrowserIntent(): Intent = Intent(Intent.ACTION_VIEW, this)

fun Uri?.shouldOpenPdf(): Boolean =
    this?.lastPathSegment?.contains(".pdf", ignoreCase = true) == true
