/*
 * Looks up the Transact.Event whose value equals the given type string, emits it with its data
 * through the bridge's emitter, and logs unmatched types instead of throwing.
 */
package financial.atomic.transact

import android.util.Log
import org.json.JSONObject

internal suspend fun emitEvent(bridge: TransactEventsBridge, eventType: String, eventData: JSONObject) {
    try {
        val emitter = bridge.emitter

        for (eventEnum in Transact.Event.values()) {
            if (eventEnum.value == eventType) {
                emitter.emitEnum(eventEnum, eventData)
                return
            }
        }

        // No matching enum found
        throw IllegalArgumentException()

    } catch (e: IllegalArgumentException) {
        Log.e("TransactEvents", "Invalid Event Type: $eventType", e)
    }
}
