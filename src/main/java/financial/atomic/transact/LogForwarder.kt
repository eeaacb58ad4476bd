/*
 * Passes a message's JSON value, unchanged, to the Transact instance as the LOG event.
 */
package financial.atomic.transact

import financial.atomic.muppet.Emitter
import org.json.JSONObject

/**
 *
 * Forwarder to [Transact.Event.LOG]
 *
 */
internal class LogForwarder(private val transact: Transact) {

  suspend fun forward(payload: Emitter.Message<JSONObject>) {
    // If the message value is null, no event is dispatched.
    payload.value?.let {
      transact.dispatchEvent(Transact.Event.LOG.value, it)
    }
  }
}
