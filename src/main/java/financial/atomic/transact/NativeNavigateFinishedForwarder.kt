/*
 * Passes a message's JSON value, unchanged, to the Transact instance as the
 * NATIVE_NAVIGATE_FINISHED event.
 */
package financial.atomic.transact

import financial.atomic.muppet.Emitter
import org.json.JSONObject

/**
 *
 * Forwarder to [Transact.Event.NATIVE_NAVIGATE_FINISHED]
 *
 */
internal class NativeNavigateFinishedForwarder(private val transact: Transact) {

  suspend fun forward(payload: Emitter.Message<JSONObject>) {
    // A message with a null value is dropped without any dispatch.
    payload.value?.let {
      transact.dispatchEvent(Transact.Event.NATIVE_NAVIGATE_FINISHED.value, it)
    }
  }
}
