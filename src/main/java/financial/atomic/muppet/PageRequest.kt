package financial.atomic.muppet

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
) = request2(url, method, body, headers, followRedirects)
