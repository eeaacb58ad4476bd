package app.messaging.db

import android.database.Cursor
import com.evdedex.api.response.types.ConversationState
import com.evdedex.api.response.types.CsatStatus

/** A conversation of the consumer with a brand, as kept in the conversations table. */
class Conversation(
    @JvmField var conversationId: String,
    @JvmField var brandId: String,
) {
    @JvmField var targetId: String = brandId
    @JvmField var state: ConversationState = ConversationState.OPEN
    @JvmField var assignedAgentId: String? = null
    @JvmField var startTimestamp: Long = 0
    @JvmField var endTimestamp: Long = -1
    @JvmField var csatStatus: CsatStatus? = null
    /** Id of the request that asked for the conversation. */
    @JvmField var sessionToken: Long = -1
    /** The dialog that the conversation's messages wait in (e.g. the temporary one while it is requested). */
    @JvmField var dialogId: String? = null

    /** A conversation known only by the ids that are set on it afterwards. */
    constructor() : this("", "")

    val isOpen: Boolean
        get() = state != ConversationState.CLOSE

    override fun toString(): String = "Conversation($conversationId, $state, agent=$assignedAgentId)"

    companion object {
        @JvmStatic
        fun fromCursor(c: Cursor): Conversation {
            val conversation = Conversation(
                c.getString(c.getColumnIndexOrThrow("conversation_id")),
                c.getString(c.getColumnIndexOrThrow("brand_id"))
            )
            conversation.targetId = c.getString(c.getColumnIndexOrThrow("target_id")) ?: conversation.brandId
            conversation.state = ConversationState.values()[c.getInt(c.getColumnIndexOrThrow("state"))]
            conversation.assignedAgentId = c.getString(c.getColumnIndexOrThrow("assigned_agent_id"))
            conversation.startTimestamp = c.getLong(c.getColumnIndexOrThrow("start_timestamp"))
            conversation.endTimestamp = c.getLong(c.getColumnIndexOrThrow("end_timestamp"))
            val csat = c.getColumnIndexOrThrow("csat_status")
            conversation.csatStatus = if (c.isNull(csat)) null else CsatStatus.values()[c.getInt(csat)]
            return conversation
        }
    }
}
