/*
 * Builds and holds the shared OkHttp client with the auth provider's authenticator, interceptor
 * and cookie jar, any extra interceptors kept in the map, and body logging only when the provider
 * is enabled. The client is built once in init, while the map is still empty. Interceptors added
 * to the map later take effect only after buildClient is called again and its result assigned to
 * client. submitRequest runs each call on the Default dispatcher through the client extension.
 */
package com.brarario.core.network.client

import app.auth.AuthProvider
import app.requests.RequestConfig
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.submitRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import log.NetworkLogger
import kotlin.reflect.KClass
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

class OkHttpClientProvider(
    private val networkApplication: AuthProvider
) {
    /**
     * Keyed by interceptor class, so a second instance of the same class replaces the first
     * instead of being added twice.
     */
    val interceptors = mutableMapOf<KClass<out Interceptor>, Interceptor>()

    var client: OkHttpClient

    init {
        client = buildClient()
    }

    fun buildClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .authenticator(networkApplication.authenticator)
            .addInterceptor(networkApplication.interceptor)
            .apply {
                interceptors.forEach { (_, interceptor) ->
                    addInterceptor(interceptor)
                }
            }
            .addNetworkInterceptor(
                HttpLoggingInterceptor(NetworkLogger()).apply {
                    level = if (networkApplication.isEnabled) {
                        HttpLoggingInterceptor.Level.BODY
                    } else {
                        HttpLoggingInterceptor.Level.NONE
                    }
                }
            )
            .cookieJar(networkApplication.cookieJar)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Inline and reified so the concrete response type T reaches the extension call;
     * includeRawResponse passes through unchanged.
     */
    internal suspend inline fun <reified T : Any> submitRequest(request: RequestConfig, includeRawResponse: Boolean): NetworkResult<T> =
        withContext(Dispatchers.Default) {
            client.submitRequest<T>(request, includeRawResponse)
        }
}
