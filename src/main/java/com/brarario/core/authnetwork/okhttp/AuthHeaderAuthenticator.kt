package com.brarario.core.authnetwork.okhttp

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class AuthHeaderAuthenticator(val callback: (shouldRefresh: Boolean) -> Unit) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // Reports true only when the challenged request carried an Authorization header.
        callback.invoke(response.request.headers("Authorization").isNotEmpty())
        // Returning null tells OkHttp not to retry, so the failed response goes back to the
        // caller.
        return null
    }
}
