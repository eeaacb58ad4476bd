/*
 * Supplies an OkHttp cookie jar backed by java.net cookie handling.
 */
package com.brarario.core.network.providers;

import okhttp3.JavaNetCookieJar;

public interface CookieJarProvider {
    JavaNetCookieJar getCookieJar();
}
