/*
 * Receives a device fingerprint, caches it in ClientHeaders and appends the full request header
 * set, including the fingerprint header, to the shared header list. NetworkClientProvider hands it
 * to RSAUtil.fingerprint as the callback, or calls it directly when a fingerprint is already
 * cached.
 */
package com.brarario.core.network.providers

import android.text.Html
import app.auth.AuthProvider
import app.oauth.RequestHeader

internal class FingerprintCallback(
    val networkApplication: AuthProvider,
    val deviceId: String,
) : (String) -> Unit {
    override fun invoke(fingerprint: String) {
        // Caching first lets a later setupNetwork call reuse this value instead of asking RSAUtil
        // for a new fingerprint.
        ClientHeaders.fingerprint = fingerprint
        val carrierName = ClientHeaders.getOperatorName(networkApplication)
        val clientVersion = networkApplication.getNetworkConfig().clientVersion
        val headersFingerprint =
            listOf(
                RequestHeader.DeviceUidHeader(deviceId),
                RequestHeader.VendorUidHeader(deviceId),
                RequestHeader.PlatformHeader(),
                RequestHeader.PlatformVersionHeader(),
                RequestHeader.ClientVersionHeader(clientVersion),
                RequestHeader.DeviceFingerprintHeader(fingerprint),
                RequestHeader.CarrierHeader(Html.escapeHtml(carrierName) ?: ""),
                RequestHeader.ModelHeader(),
                RequestHeader.ManufacturerHeader(),
                RequestHeader.DeviceNameHeader(),
                RequestHeader.RequestGuidHeader(),
                RequestHeader.ClientModeHeader("NORMAL"),
                RequestHeader.XsrfHeader(),
                RequestHeader.AcceptLanguageHeader(),
                RequestHeader.CustomHeader("X-New-Network", "enabled"),
            )
        // addAll appends all fifteen headers on each call; setupNetwork only invokes this when the
        // list was empty at its check.
        ClientHeaders.headers.addAll(headersFingerprint)
    }
}
