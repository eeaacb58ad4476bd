/*
 * Holds process-wide client header state shared by FingerprintCallback and NetworkClientProvider:
 * the header list, the last device fingerprint, the RSAUtil that produces it, and a carrier-name
 * lookup.
 */
package com.brarario.core.network.providers

import android.content.Context
import android.telephony.TelephonyManager
import app.auth.AuthProvider
import app.oauth.RequestHeader
import com.brarario.feature.security.rsa.RSAUtil

internal object ClientHeaders {
    val rsaUtil = RSAUtil()
    var fingerprint: String? = null

    val headers: MutableList<RequestHeader> = mutableListOf()

    fun getOperatorName(networkApplication: AuthProvider): String {
        val telephonyManager =
            networkApplication.getAuthApplication().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val originalCarrierName = telephonyManager?.networkOperatorName ?: ""
        // An operator name of exactly "Android" is reported as "Emulator"; a missing
        // TelephonyManager gives "".
        return if (originalCarrierName != "Android") originalCarrierName else "Emulator"
    }
}
