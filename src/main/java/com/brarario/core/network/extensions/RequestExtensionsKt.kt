@file:JvmName("RequestExtensionsKt")

package com.brarario.core.network.extensions

import com.brarario.core.network.interceptors.NetworkRetryInterceptor
import com.brarario.core.network.providers.ClientHeaders
import com.brarario.core.network.providers.NetworkClientProvider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import app.oauth.PathParam
import app.oauth.QueryParam
import app.oauth.RequestHeader
import app.requests.ErrorHandlingConfig
import app.requests.InterceptorProvider
import app.requests.RequestConfig

/**
 * addHeader appends rather than replaces, so a key already on the builder ends up with two values.
 */
internal fun Request.Builder.addHeaders(extraHeaders: List<RequestHeader>) {
    extraHeaders.forEach { addHeader(it.key, it.value) }
}

/**
 * Defaults are appended the same way, so they stack with any headers added through addHeaders.
 */
internal fun Request.Builder.addDefaultHeaders() {
    ClientHeaders.headers.forEach { addHeader(it.key, it.value) }
}

/**
 * Example: "/a" with [(x, 1), (y, 2)] gives "/a?x=1&y=2". Keys and values are inserted as given,
 * and an empty list returns the url unchanged.
 */
internal fun appendQueryParams(url: String, urlQueryItems: List<QueryParam>): String {
    var returnUrl = url
    if (urlQueryItems.isNotEmpty()) {
        for ((i, item) in urlQueryItems.withIndex()) {
            // if this is the 0th param, we need to cleanly start with a ? then subsequent ones will be separated with &
            returnUrl += (if (i > 0) "&" else "?") + "${item.key}=${item.value}"
        }
    }
    return returnUrl
}

/**
 * Throws RuntimeException when NetworkClientProvider has no client. The request's own interceptors
 * always go after whichever base set is kept.
 */
internal fun buildClient(request: RequestConfig): OkHttpClient {
    val netClient = (if (request.overrideAllDefaultInterceptors) {
        val client = NetworkClientProvider.networkClient ?: throw RuntimeException("No valid network client found")
        // Clearing happens on a builder, so the shared client keeps its interceptors and only this
        // derived client loses them.
        client.client.newBuilder().apply {
            interceptors().clear()
        }.build()
    } else {
        NetworkClientProvider.networkClient?.client
            ?: throw RuntimeException("No valid network client found")
    }).let {
        if (request is InterceptorProvider) {
            with(it.newBuilder()) {
                request.interceptors.forEach {
                    addInterceptor(it)
                }
                build()
            }
        } else {
            it
        }
    }
    return netClient
}

/**
 * A request with featureFlagName never reaches the disableAutoErrorHandling branch. The retry
 * interceptor is added last, behind every other application interceptor.
 */
internal fun OkHttpClient.executeRequest(request: RequestConfig): Response {
    var adjustedClient = newBuilder()
        .followRedirects(request.shouldFollowRedirects)
        .build()
    var errorConfig: ErrorHandlingConfig? = null
    if (request.featureFlagName != null) {
        // hand the request to the global error handler so it can apply the request's error settings; the
        // handler is one instance for all calls, so the settings go with this call (its tag, below)
        errorConfig = request
    } else if (request.disableAutoErrorHandling) {
        // The client's interceptor list can't be edited in place, so it is copied, filtered and
        // re-added in its original order.
        val newList = mutableListOf<Interceptor>().apply {
            addAll(adjustedClient.interceptors)
            removeAll(GlobalErrorInterceptorPredicate())
        }
        adjustedClient = adjustedClient.newBuilder().apply {
            interceptors().clear()
            newList.forEach {
                addInterceptor(it)
            }
        }.build()
    }
    if (request.shouldAutoRetry) {
        // this new builder is helpful to work around the immutable client setup we're dealing with
        adjustedClient = adjustedClient.newBuilder()
            .addInterceptor(NetworkRetryInterceptor(NetworkClientProvider.retryFeatureFlagProvider)).build()
    }
    return adjustedClient.newCall(request.toRequest().newBuilder().tag(ErrorHandlingConfig::class.java, errorConfig).build()).execute()
}

// Replaces each {name} segment of the path with the value of the path param of that key
internal fun fillPathParams(path: String, urlPathItems: List<PathParam>): String {
    val result = mutableListOf<String>()
    // Example: "/users/{id}/orders" with id = 42 gives "users/42/orders". Empty segments are
    // dropped, so the result never starts with a slash.
    for (chunk in path.split("/").filter { it.isNotBlank() }) {
        // Only whole-segment placeholders match, so "v{id}" stays literal.
        val curlyVal = chunk.takeIf {
            it.firstOrNull() == '{' && it.lastOrNull() == '}'
        }?.substringAfter('{')?.substringBefore('}') ?: run {
            result.add(chunk)
            continue
        }
        // first throws NoSuchElementException when no path param has this key.
        val newChunk = urlPathItems.first { it.key == curlyVal }.value
        result.add(newChunk)
    }
    return result.joinToString("/")
}
