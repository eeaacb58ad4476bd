package financial.atomic.muppet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * sends an HTTP request to the current page and returns its response
 *
 * @param url sends the request to a specific URL instead of the page's URL
 * @param method determines the type of request
 * @param body data to send in the request
 * @param headers key-value pairs to send in the request
 * @param followRedirects true to follow redirects (onData), else false (onResponse)
 */
suspend fun Page.request(
    url: String? = null,
    method: String? = null,
    body: String? = null,
    headers: Map<String, String>? = null,
    followRedirects: Boolean = false,
) = fetchResponseBody(
    method.orEmpty(),
    url ?: withContext(Dispatchers.Main) { webView.url }.orEmpty(),
    body,
    LinkedHashMap(headers ?: emptyMap()),
    followRedirects
)
