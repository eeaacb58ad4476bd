package com.dalvenia.mobilebanking.digital

import android.webkit.CookieManager
import com.brarario.core.contract.auth.model.TokenExchangeResponse
import com.brarario.core.contract.marketing.mmtonboard.viewmodel.MMTOnboardViewModel
import app.auth.AuthProvider
import java.net.HttpCookie
import java.net.URL

class SetupAuthViewModelHandler(
    private val activity: MainActivity,
) : ((TokenExchangeResponse?) -> Unit) {

    override fun invoke(tokenExchangeResponse: TokenExchangeResponse?) {
        val authProvider = activity.application as AuthProvider
        val sso = URL(authProvider.getNetworkConfig().ssoUrl)

        // The cookie is cloned before editing, so the one getSessionCookie returned keeps its original
        // domain and flags.
        var ssoCookie: HttpCookie? = activity.getAuthentication().getSessionCookie()
        var updatedCookie: HttpCookie? = null
        if (ssoCookie != null) {
            updatedCookie = ssoCookie.clone() as HttpCookie
            updatedCookie.domain = sso.host
            updatedCookie.secure = true
            updatedCookie.isHttpOnly = true
        }

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // The SSO cookie is set only in this callback, after session cookies are cleared. Setting
        // it earlier could let the removal wipe it.
        cookieManager.removeSessionCookies { value ->
            updateSsoCookie(
                ssoCookie = updatedCookie,
                cookieManager = cookieManager,
                ssoUrl = sso,
                value = value
            )
        }

        // With no token exchange response, the onboarding view model is reset.
        if (tokenExchangeResponse == null) {
            activity.mmtOnboardViewModel.reset()
        }
    }

    private fun updateSsoCookie(
        ssoCookie: HttpCookie?,
        cookieManager: CookieManager,
        ssoUrl: URL,
        value: Boolean?
    ) {
        // With no SSO cookie, session cookies are only cleared and nothing is set.
        if (ssoCookie != null) {
            cookieManager.setCookie(
                ssoUrl.toString(),
                // HttpCookie.toString() gives only name=value, so the domain and flags are written out.
                // A Secure cookie cannot be set for a plain http URL, so Secure goes only with https.
                "${ssoCookie.name}=${ssoCookie.value}; Domain=${ssoCookie.domain}" +
                    (if (ssoCookie.secure && ssoUrl.protocol == "https") "; Secure" else "") + "; HttpOnly"
            )
        }
    }
}
