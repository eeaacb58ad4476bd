/*
 * Passes a message's payload back into the page through Transact.dispatchEvent, under the
 * RR_WEB_RESPONSE event name; a message with a null payload is dropped without any call.
 */
package financial.atomic.transact

import financial.atomic.muppet.Emitter
import org.json.JSONObject

internal class RrWebResponseHandler(
    private val transact: Transact,
) : suspend (Emitter.Message<JSONObject>) -> Unit {
    override suspend fun invoke(event: Emitter.Message<JSONObject>) {
        val payload = event.value

        payload?.let {
            transact.dispatchEvent(
                Transact.Event.RR_WEB_RESPONSE.value,
                it
            )
        }
    }
}
