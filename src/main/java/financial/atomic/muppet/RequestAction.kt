package financial.atomic.muppet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * action to send an HTTP request to the page and return its response
 *
 * @param page dictates the endpoint e.g. cookies, etc.
 * @param url the URL to send the request e.g. https://www.example.com
 * @param method determines the type of request
 * @param body data to send in the request
 * @param headers key-value pairs to send in the request
 * @param followRedirects true to follow redirects (onData), else false (onResponse)
 */
internal class RequestAction(
    private val page: Page,
    private val url: String,
    private val method: String? = null,
    private val body: String? = null,
    private val headers: Map<String, String>? = null,
    private val followRedirects: Boolean = false,
) {
    suspend operator fun invoke(): JSONObject {
        val response = withContext(Dispatchers.IO) {
            page.executeRequest(method.orEmpty(), url, body, headers, followRedirects)
        }
        try {
            val responseHeaders = JSONObject().apply {
                // Headers that repeat a name keep only their last value, because put replaces
                // earlier values.
                response.headers.forEach { put(it.first, it.second) }
            }
            // When the body is null, put with a null value leaves "data" absent from the result.
            return JSONObject().put("status", response.code).put(
                "data",
                response.body?.string()
            ).put("headers", responseHeaders)
        } finally {
            // The response is closed even if reading the headers or body throws.
            response.close()
        }
    }
}
