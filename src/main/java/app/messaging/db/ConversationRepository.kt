package app.messaging.db

import android.content.ContentValues
import com.evdedex.api.response.types.ConversationState
import com.evdedex.api.response.types.DialogState
import com.evdedex.messaging.model.MessagingChatMessage
import storage.DatabaseHelper
import storage.DatabaseTable

/**
 * The consumer's conversations and their dialogs (conversations and dialogs tables). A brand has
 * at most one open conversation; the latest conversation is the one the screen shows.
 */
class ConversationRepository : DatabaseHelper("conversations") {

    private val dialogs = DatabaseTable("dialogs")
    private val messages = DatabaseTable("messages")

    /** The messages of some dialogs. */
    inner class DialogMessages(private val dialogIds: List<String>) {
        /** Sets every message of the dialogs to ERROR (not sent). */
        fun markAllMessagesAsError() {
            val values = ContentValues().apply { put("status", MessagingChatMessage.MessageState.ERROR.ordinal) }
            for (dialogId in dialogIds) messages.update(values, "dialogId = ?", arrayOf(dialogId))
        }
    }

    /** Stores the conversation if store is set; the result holds the messages of its dialogs. */
    fun updateConversation(conversation: Conversation, store: Boolean): DialogMessages {
        if (store) upsertConversation(conversation)
        val dialogIds = getDialogs(conversation.conversationId).map { it.dialogId }
        return DialogMessages(dialogIds + listOfNotNull(conversation.dialogId))
    }

    /** Stores the conversation's dialog if store is set; the result holds the dialog's messages. */
    fun updateDialog(conversation: Conversation, dialog: DialogInfo, store: Boolean): DialogMessages {
        if (store) upsertDialog(dialog.apply { conversationId = conversation.conversationId })
        return DialogMessages(listOf(dialog.dialogId))
    }

    fun upsertConversation(conversation: Conversation) {
        val values = ContentValues().apply {
            put("conversation_id", conversation.conversationId)
            put("brand_id", conversation.brandId)
            put("target_id", conversation.targetId)
            put("state", conversation.state.ordinal)
            put("assigned_agent_id", conversation.assignedAgentId)
            put("start_timestamp", conversation.startTimestamp)
            put("end_timestamp", conversation.endTimestamp)
            conversation.csatStatus?.let { put("csat_status", it.ordinal) }
        }
        val updated = table.update(values, "conversation_id = ?", arrayOf(conversation.conversationId))
        if (updated == 0) table.insert(values)
    }

    fun getConversationById(conversationId: String?): Conversation? {
        if (conversationId == null) return null
        table.query("select * from conversations where conversation_id = ?", conversationId)?.use { c ->
            return if (c.moveToFirst()) Conversation.fromCursor(c) else null
        }
        return null
    }

    /** The brand's open conversation, or null. */
    fun findOpenConversation(brandId: String): Conversation? {
        table.query(
            "select * from conversations where target_id = ? and state <> ? order by start_timestamp desc limit 1",
            brandId, ConversationState.CLOSE.ordinal
        )?.use { c ->
            return if (c.moveToFirst()) Conversation.fromCursor(c) else null
        }
        return null
    }

    /** The brand's most recent conversation (open or closed), or null. */
    fun latestConversation(brandId: String): Conversation? {
        table.query(
            "select * from conversations where target_id = ? order by start_timestamp desc limit 1", brandId
        )?.use { c ->
            return if (c.moveToFirst()) Conversation.fromCursor(c) else null
        }
        return null
    }

    fun upsertDialog(dialog: DialogInfo) {
        val values = ContentValues().apply {
            put("dialog_id", dialog.dialogId)
            put("conversation_id", dialog.conversationId)
            put("brand_id", dialog.brandId)
            put("target_id", dialog.targetId)
            put("state", dialog.state.ordinal)
            put("assigned_agent_id", dialog.assignedAgentId)
            put("start_timestamp", dialog.startTimestamp)
            put("end_timestamp", dialog.endTimestamp)
        }
        val updated = dialogs.update(values, "dialog_id = ?", arrayOf(dialog.dialogId))
        if (updated == 0) {
            values.put("last_server_sequence", dialog.lastServerSequence)
            dialogs.insert(values)
        }
    }

    fun getDialog(dialogId: String?): DialogInfo? {
        if (dialogId == null) return null
        dialogs.query("select * from dialogs where dialog_id = ?", dialogId)?.use { c ->
            return if (c.moveToFirst()) DialogInfo.fromCursor(c) else null
        }
        return null
    }

    /** The open dialog of the brand's open conversation, or null. */
    fun getOpenDialog(brandId: String): DialogInfo? {
        dialogs.query(
            "select * from dialogs where target_id = ? and state = ? order by start_timestamp desc limit 1",
            brandId, DialogState.OPEN.ordinal
        )?.use { c ->
            return if (c.moveToFirst()) DialogInfo.fromCursor(c) else null
        }
        return null
    }

    fun getDialogs(conversationId: String): List<DialogInfo> {
        val out = ArrayList<DialogInfo>()
        dialogs.query("select * from dialogs where conversation_id = ? order by start_timestamp", conversationId)?.use { c ->
            while (c.moveToNext()) out.add(DialogInfo.fromCursor(c))
        }
        return out
    }

    /** Remembers the last event sequence received for a dialog; a lower one is ignored. */
    fun updateLastServerSequence(dialogId: String, sequence: Int) {
        dialogs.database().execSQL(
            "update dialogs set last_server_sequence = ? where dialog_id = ? and last_server_sequence < ?",
            arrayOf<Any>(sequence, dialogId, sequence)
        )
    }

    /** Closes every conversation and dialog of the brand that is not the given open one. */
    fun closeOthers(brandId: String, openConversationId: String?) {
        val values = ContentValues().apply { put("state", ConversationState.CLOSE.ordinal) }
        table.update(values, "target_id = ? and conversation_id <> ?", arrayOf(brandId, openConversationId ?: ""))
        val dialogValues = ContentValues().apply { put("state", DialogState.CLOSE.ordinal) }
        dialogs.update(dialogValues, "target_id = ? and conversation_id <> ?", arrayOf(brandId, openConversationId ?: ""))
    }
}
