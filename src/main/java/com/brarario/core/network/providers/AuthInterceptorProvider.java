/*
 * Supplies an OkHttp Authenticator, which answers authentication challenges, along with an
 * Interceptor.
 */
package com.brarario.core.network.providers;

import okhttp3.Authenticator;
import okhttp3.Interceptor;

public interface AuthInterceptorProvider {
    Authenticator getAuthenticator();

    Interceptor getInterceptor();
}
