package messaging.events

import com.evdedex.api.response.model.Event
import org.json.JSONObject

/**
 * The body of an "ms.MessagingEventNotification": the events of one dialog, oldest first. A
 * missing "changes" array throws, so the handler treats the payload as malformed.
 */
class EventBatch(json: JSONObject) {

    /** One event with where it happened and who sent it. */
    class Entry(json: JSONObject) {
        val sequence: Int = json.optInt("sequence", -1)
        val originatorId: String = json.optString("originatorId")
        /** "CONSUMER", "ASSIGNED_AGENT", ... */
        val originatorRole: String = json.optJSONObject("originatorMetadata")?.optString("role") ?: ""
        val serverTimestamp: Long = json.optLong("serverTimestamp", System.currentTimeMillis())
        val dialogId: String = json.optString("dialogId")
        val conversationId: String = json.optString("conversationId")
        /** The consumer's own event id, echoed back for events the consumer published. */
        val eventId: String? = json.optString("eventId", null)
        val event: Event = Event(json.getJSONObject("event"))
    }

    val entries: List<Entry>

    init {
        val body = json.getJSONObject("body")
        val changes = body.getJSONArray("changes")
        entries = (0 until changes.length()).map { Entry(changes.getJSONObject(it)) }
    }
}
