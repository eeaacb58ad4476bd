package com.evdedex.messaging.model

import android.content.ContentValues
import android.os.Handler
import android.os.Looper
import app.messaging.db.DialogInfo
import app.messaging.db.FileRecordTask
import app.messaging.db.FileSharingResult
import app.messaging.db.FilesDataSource
import com.evdedex.infra.utils.EncryptionVersion
import logging.Logger
import storage.DatabaseHelper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The messages of the consumer's dialogs (messages table), read with their senders' profiles (users
 * table, kept by MessagingComponents.database.profileDao). A message is identified by its event id;
 * an event that arrives again (the echo of a message the consumer sent, or a resent history)
 * updates the same row. Listeners hear, on the main thread, that a brand's messages changed.
 */
class AmsMessages : DatabaseHelper("messages") {

    /** Told on the main thread that the messages of a brand changed. */
    fun interface Listener {
        fun onMessagesChanged(brandId: String)
    }

    private val files = FilesDataSource("files")
    private val listeners = CopyOnWriteArrayList<Listener>()
    private val main = Handler(Looper.getMainLooper())

    fun addListener(listener: Listener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun notifyChanged(brandId: String) {
        main.post { for (listener in listeners) listener.onMessagesChanged(brandId) }
    }

    /**
     * Stores the message: a row with the same event id (or, without one, the same dialog and server
     * sequence) is updated, else a row is added. A state is only changed along
     * MessageState.validChange. Returns the row id.
     */
    fun addOrUpdate(message: MessagingChatMessage): Long {
        val existing = findRow(message)
        val values = ContentValues().apply {
            put("serverSequence", message.serverSequence)
            put("text", message.message)
            put("contentType", message.contentType)
            put("dialogId", message.dialogId)
            put("type", message.messageType.ordinal)
            put("eventId", message.eventId)
            put("originatorId", message.originatorId)
            put("timeStamp", message.timestamp)
            put("encryptVer", EncryptionVersion.NONE.version)
        }
        if (existing == null) {
            values.put("status", message.messageState.ordinal)
            val rowId = table.insert(values)
            message.receivedTime = rowId
            return rowId
        }
        val (rowId, state) = existing
        if (MessagingChatMessage.MessageState.validChange(state, message.messageState)) {
            values.put("status", message.messageState.ordinal)
        }
        table.update(values, "_id = ?", arrayOf(rowId.toString()))
        message.receivedTime = rowId
        return rowId
    }

    private fun findRow(message: MessagingChatMessage): Pair<Long, MessagingChatMessage.MessageState>? {
        val cursor = if (!message.eventId.isNullOrEmpty()) {
            table.query("select _id, status from messages where eventId = ? limit 1", message.eventId)
        } else if (message.serverSequence >= 0) {
            table.query(
                "select _id, status from messages where dialogId = ? and serverSequence = ? limit 1",
                message.dialogId, message.serverSequence
            )
        } else {
            return null
        }
        cursor?.use { c ->
            if (c.moveToFirst()) {
                return Pair(c.getLong(0), MessagingChatMessage.MessageState.values()[c.getInt(1)])
            }
        }
        return null
    }

    /** Sets the state of the message with this event id, along MessageState.validChange. */
    fun updateState(eventId: String, state: MessagingChatMessage.MessageState) {
        table.query("select _id, status from messages where eventId = ?", eventId)?.use { c ->
            while (c.moveToNext()) {
                val from = MessagingChatMessage.MessageState.values()[c.getInt(1)]
                if (MessagingChatMessage.MessageState.validChange(from, state)) {
                    val values = ContentValues().apply { put("status", state.ordinal) }
                    table.update(values, "_id = ?", arrayOf(c.getLong(0).toString()))
                }
            }
        }
    }

    /** Tells the listeners that the message of row rowId changed (UpdateMessageStateTask). */
    fun notifyRowChanged(rowId: Long) {
        brandOf("messages._id = ?", rowId)?.let { notifyChanged(it) }
    }

    /** Tells the listeners that the message with this event id changed (UpdateServerSequenceTask). */
    fun notifyEventChanged(eventId: String) {
        brandOf("messages.eventId = ?", eventId)?.let { notifyChanged(it) }
    }

    private fun brandOf(where: String, value: Any): String? {
        table.query(
            "select dialogs.target_id from messages join dialogs on messages.dialogId = dialogs.dialog_id where $where limit 1", value
        )?.use { c -> if (c.moveToFirst()) return c.getString(0) }
        return null
    }

    /** Held while the temporary dialog's messages move to the conversation's dialog (UpdateTempDialogIdTask). */
    @JvmField
    val tempDialogLock = Any()

    /** Tells the listeners that the messages of this dialog changed (UpdateTempDialogIdTask). */
    fun notifyDialogChanged(dialogId: String) {
        brandOf("messages.dialogId = ?", dialogId)?.let { notifyChanged(it) }
    }

    /** The consumer's messages of a dialog that are still waiting to be sent, oldest first. */
    fun pendingMessages(dialogId: String): List<MessagingChatMessage> {
        val out = ArrayList<MessagingChatMessage>()
        table.query(
            "select * from messages where dialogId = ? and status in (?, ?) order by timeStamp",
            dialogId, MessagingChatMessage.MessageState.PENDING.ordinal, MessagingChatMessage.MessageState.QUEUED.ordinal
        )?.use { c ->
            while (c.moveToNext()) {
                val message = MessagingChatMessage(
                    c.getString(c.getColumnIndexOrThrow("originatorId")),
                    c.getString(c.getColumnIndexOrThrow("text")),
                    c.getLong(c.getColumnIndexOrThrow("timeStamp")),
                    c.getString(c.getColumnIndexOrThrow("dialogId")),
                    c.getString(c.getColumnIndexOrThrow("eventId")),
                    MessagingChatMessage.MessageType.values()[c.getInt(c.getColumnIndexOrThrow("type"))],
                    MessagingChatMessage.MessageState.values()[c.getInt(c.getColumnIndexOrThrow("status"))],
                    c.getInt(c.getColumnIndexOrThrow("serverSequence")),
                    c.getString(c.getColumnIndexOrThrow("contentType")),
                    EncryptionVersion.NONE
                )
                message.receivedTime = c.getLong(c.getColumnIndexOrThrow("_id"))
                out.add(message)
            }
        }
        return out
    }

    /**
     * Every message of the brand's dialogs (and of the temporary dialog), oldest first, with the
     * sender's nickname and avatar and the file of file messages.
     */
    fun loadMessages(brandId: String): List<FullMessageRow> {
        val out = ArrayList<FullMessageRow>()
        table.query(
            "select messages._id, serverSequence, text, messages.contentType, dialogId, type, status, messages.eventId, " +
                "messages.encryptVer AS message_encryptVer, users.encryptVer AS user_encryptVer, nickname, " +
                "messages.originatorId, timeStamp, profileImage, files.fileType, files.localUrl, files.preview, " +
                "files.swiftPath, files.loadStatus, files.relatedMessageRowID, files._id AS fileRowId " +
                "from messages left join dialogs on messages.dialogId = dialogs.dialog_id " +
                "left join users on messages.originatorId = users.originatorId " +
                "left join files on files.relatedMessageRowID = messages._id " +
                "where dialogs.target_id = ? or messages.dialogId = ? order by timeStamp, messages._id",
            brandId, DialogInfo.TEMP_DIALOG_ID
        )?.use { c ->
            while (c.moveToNext()) {
                try {
                    out.add(FullMessageRow(c))
                } catch (e: RuntimeException) {
                    Logger.warn(TAG, "loadMessages: bad row: $e")
                }
            }
        }
        return out
    }

    /** Agent messages of the brand not yet read by the consumer. */
    fun unreadCount(brandId: String): Int {
        table.query(
            "select count(*) from messages m, dialogs d where m.dialogId = d.dialog_id and d.target_id = ? and m.status = ? and m.type in (?, ?, ?, ?)",
            brandId, MessagingChatMessage.MessageState.RECEIVED.ordinal,
            MessagingChatMessage.MessageType.AGENT.ordinal, MessagingChatMessage.MessageType.AGENT_URL.ordinal,
            MessagingChatMessage.MessageType.AGENT_IMAGE.ordinal, MessagingChatMessage.MessageType.AGENT_STRUCTURED_CONTENT.ordinal
        )?.use { c ->
            return if (c.moveToFirst()) c.getInt(0) else 0
        }
        return 0
    }

    /**
     * Marks the unread agent messages of a dialog as READ and returns their server sequences, for
     * the read acknowledgement to the service.
     */
    fun markRead(dialogId: String): IntArray {
        val sequences = ArrayList<Int>()
        table.query(
            "select serverSequence from messages where dialogId = ? and status = ? and serverSequence >= 0",
            dialogId, MessagingChatMessage.MessageState.RECEIVED.ordinal
        )?.use { c -> while (c.moveToNext()) sequences.add(c.getInt(0)) }
        if (sequences.isNotEmpty()) {
            val values = ContentValues().apply { put("status", MessagingChatMessage.MessageState.READ.ordinal) }
            table.update(values, "dialogId = ? and status = ?", arrayOf(dialogId, MessagingChatMessage.MessageState.RECEIVED.ordinal.toString()))
        }
        return sequences.toIntArray()
    }

    /** Adds the file row of a file message. */
    fun addFile(messageRowId: Long, file: FileSharingResult): Long {
        file.relatedMessageRowId = messageRowId
        file.fileRowId = FileRecordTask(files, file, messageRowId).execute() as Long
        return file.fileRowId
    }

    fun updateFile(file: FileSharingResult) {
        val values = ContentValues().apply {
            put("localUrl", file.localUrl)
            put("swiftPath", file.swiftPath)
            put("loadStatus", file.loadStatus.ordinal)
        }
        files.table.update(values, "_id = ?", arrayOf(file.fileRowId.toString()))
    }

    companion object {
        private const val TAG = "AmsMessages"
    }
}
