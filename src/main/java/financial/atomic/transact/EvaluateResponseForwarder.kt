/*
 * Passes a message's JSON value, unchanged, to the Transact instance as the EVALUATE_RESPONSE
 * event.
 */
package financial.atomic.transact

import financial.atomic.muppet.Emitter
import org.json.JSONObject

/**
 *
 * Forwarder to [Transact.Event.EVALUATE_RESPONSE]
 *
 */
internal class EvaluateResponseForwarder(private val transact: Transact) {

  suspend fun forward(payload: Emitter.Message<JSONObject>) {
    // If the message value is null, no event is dispatched.
    payload.value?.let {
      transact.dispatchEvent(Transact.Event.EVALUATE_RESPONSE.value, it)
    }
  }
}
