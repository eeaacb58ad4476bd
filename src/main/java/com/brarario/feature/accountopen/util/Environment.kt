/*
 * Exposes the account-opening URLs by reading them from the auth provider's network config on
 * every access, so a change to that config shows up without creating a new object.
 */
package com.brarario.feature.accountopen.util

import app.auth.AuthProvider

internal data class Environment(private val networkApplication: AuthProvider) {
    val openAccountBaseUrl: String
        get() = networkApplication.networkConfig.openAccountBaseUrl
    val contentUrl: String
        get() = networkApplication.networkConfig.contentUrl
    val ssoUrl: String
        get() = networkApplication.networkConfig.ssoUrl

    /**
     * When the provider reports itself enabled, a fixed cookie domain is used; otherwise the
     * cookie is scoped to the open-account base URL.
     */
    val openAccountCookieUrl: String
        get() = if (networkApplication.isEnabled()) {
            ".openaccount.example"
        } else {
            openAccountBaseUrl
        }
}
