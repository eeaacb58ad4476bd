/*
 * Forwards each open URL message unchanged to the Transact broadcast without inspecting its
 * contents.
 */
package financial.atomic.support

import financial.atomic.muppet.Emitter
import financial.atomic.transact.Transact
import org.json.JSONObject

class OpenUrlBroadcaster(private val receiver: Transact) {

    suspend operator fun invoke(event: Emitter.Message<JSONObject>) {
        receiver.broadcast(event)
    }
}
