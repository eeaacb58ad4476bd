package app.messaging.db

import android.database.Cursor
import com.evdedex.api.response.types.DialogState

/**
 * One dialog of a conversation (the consumer's thread with the agents), as kept in the dialogs
 * table; lastServerSequence is the last event of it the device has.
 */
class DialogInfo(
    @JvmField var dialogId: String,
    @JvmField var conversationId: String,
    @JvmField var brandId: String,
) {
    @JvmField var targetId: String = brandId
    @JvmField var state: DialogState = DialogState.OPEN
    @JvmField var assignedAgentId: String? = null
    @JvmField var startTimestamp: Long = 0
    @JvmField var endTimestamp: Long = -1
    @JvmField var lastServerSequence: Int = -1

    override fun toString(): String = "DialogInfo($dialogId, $state, seq=$lastServerSequence)"

    companion object {
        /** Dialog id of the messages the consumer writes before the service opened a conversation. */
        const val TEMP_DIALOG_ID = "TEMP_DIALOG"

        /** The dialog that the conversation's messages wait in, if it names one. */
        @JvmStatic
        fun getDialogs(conversation: Conversation): List<DialogInfo> =
            listOfNotNull(conversation.dialogId?.let { DialogInfo(it, conversation.conversationId, conversation.brandId) })

        @JvmStatic
        fun fromCursor(c: Cursor): DialogInfo {
            val dialog = DialogInfo(
                c.getString(c.getColumnIndexOrThrow("dialog_id")),
                c.getString(c.getColumnIndexOrThrow("conversation_id")),
                c.getString(c.getColumnIndexOrThrow("brand_id"))
            )
            dialog.targetId = c.getString(c.getColumnIndexOrThrow("target_id")) ?: dialog.brandId
            dialog.state = DialogState.values()[c.getInt(c.getColumnIndexOrThrow("state"))]
            dialog.assignedAgentId = c.getString(c.getColumnIndexOrThrow("assigned_agent_id"))
            dialog.startTimestamp = c.getLong(c.getColumnIndexOrThrow("start_timestamp"))
            dialog.endTimestamp = c.getLong(c.getColumnIndexOrThrow("end_timestamp"))
            dialog.lastServerSequence = c.getInt(c.getColumnIndexOrThrow("last_server_sequence"))
            return dialog
        }
    }
}
