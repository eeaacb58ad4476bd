/*
 * Responds to an authenticated user by calling show() on the Transact instance and then
 * dispatching USER_AUTHENTICATED.
 */
package financial.atomic.transact

import financial.atomic.muppet.Emitter
import org.json.JSONObject

/**
 *
 * Handler for [Transact.Event.USER_AUTHENTICATED].
 *
 */
internal class UserAuthenticatedHandler(private val transact: Transact) {

  suspend fun handle(payload: Emitter.Message<JSONObject>) {
    // show() runs first, so the event goes out only after it returns.
    transact.show()
    // The event carries a new empty JSONObject.
    transact.dispatchEvent(Transact.Event.USER_AUTHENTICATED.value, JSONObject())
  }
}
