/*
 * Performs an HTTP request through the page on behalf of an incoming message and emits the result,
 * or an error payload, as a NATIVE_NETWORK_RESPONSE event carrying the message id. The page's user
 * agent is set before the fetch, and a User-Agent header overrides the session value.
 */
package financial.atomic.automation

import financial.atomic.muppet.Page
import financial.atomic.transact.Transact
import org.json.JSONObject

internal suspend fun request(automation: Automation, page: Page, message: JSONObject, session: String?) {
    val payload = message.getJSONObject("payload")
    val url = payload.getString("url")
    val method = payload.optString("method")
    val headers = payload.optJSONObject("headers")
    val data = payload.optJSONObject("data")
    // A JSON object in data is sent serialized, and anything else is sent as a plain string.
    val body = data?.toString() ?: payload.optString("data")
    val followRedirects = payload.optBoolean("followRedirects", true)

    if (session != null)
        page.setUserAgent(session)
    if (headers != null) {
        // Only these two header spellings are checked, and an empty result keeps the session user
        // agent.
        val userAgent = headers.optString("User-Agent").ifEmpty { headers.optString("user-agent") }
        if (userAgent?.isNotEmpty() == true)
            page.setUserAgent(userAgent)
    }

    val reqHeaders = LinkedHashMap<String, String>()
    headers?.keys()?.let { for (key in it) reqHeaders[key] = headers.getString(key) }

    // Failures are reported back to the caller as an error payload instead of being thrown
    val resp = try {
        page.fetchResponseBody(method, url, body, reqHeaders, followRedirects)
    } catch (e: Exception) {
        JSONObject().put("err", JSONObject().put("message", e.message))
    }

    automation.transact.emitEnum(
        Transact.Event.NATIVE_NETWORK_RESPONSE,
        JSONObject()
            .put("id", message.getString("id"))
            .put("type", Transact.Event.NATIVE_NETWORK_RESPONSE.value)
            .put("payload", resp)
    )
}
