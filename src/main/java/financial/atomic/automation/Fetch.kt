/*
 * Applies a User-Agent from the request's headers to the page, then runs a script in it and emits
 * the result through the TransactEvents bridge, tagged with messageUUID.
 */
package financial.atomic.automation

import financial.atomic.muppet.Page
import financial.atomic.transact.Transact
import org.json.JSONObject

suspend fun fetch(page: Page, script: String, messageUUID: String, headers: JSONObject) {
    headers.optJSONObject("headers")?.let {
        // optString yields "" for a missing key, so fall back to the lowercase header name
        val userAgent = it.optString("User-Agent").ifEmpty { it.optString("user-agent") }
        if (userAgent != null && userAgent.isNotEmpty()) {
            page.setUserAgent(userAgent)
        }
    }
    // The script runs as an async function body, so it may use await and return, and its result is
    // sent back as NETWORK_RESPONSE.
    page.evaluate("(async () => {\n        (async () => { $script })()\n        .then(result => {\n          TransactEvents.emit('${Transact.Event.NETWORK_RESPONSE.value}', JSON.stringify({\n            ...result,\n            messageUUID: '$messageUUID'\n          }))\n        })\n    })()")
}
