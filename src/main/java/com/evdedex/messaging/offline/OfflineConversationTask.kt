/*
 * Runs as a database command that makes sure the active brand has an offline conversation and an
 * offline dialog, and returns that dialog. Each is looked up first in its in-memory cache, where
 * an entry counts only if its target and brand match, then in its table by fixed id, target, brand
 * and OFFLINE state, and is otherwise built with defaults and inserted. The conversation is
 * resolved first because its id becomes the dialog's conversation_id. Both results are written
 * back to their caches, so a later run for the same brand is served from memory.
 */
package com.evdedex.messaging.offline

import app.messaging.db.ConversationData
import db.ConversationsCache
import app.messaging.db.DialogInfo
import db.DialogsCache
import com.evdedex.api.response.types.ConversationState
import com.evdedex.api.response.types.DialogState
import com.evdedex.api.response.types.TTRType
import com.evdedex.api.response.model.MultiDialog
import com.evdedex.api.response.types.DialogType
import android.content.ContentValues
import logging.Logger
import storage.DatabaseCommand

class OfflineConversationTask(val controller: OfflineManager, val requestId: Long) : DatabaseCommand.Callable {
    /**
     * The result is typed Any, so callers must cast it to DialogInfo.
     */
    override fun call(): Any {
        val offlineManager = controller

        val messaging = offlineManager.delegate
        val conversationId = "OFFLINE_CONVERSATION"
        val brandId = messaging.activeBrandId
        // The brand id doubles as the target id, so every lookup below matches rows whose
        // target_id equals their brand_id.
        val targetId = messaging.activeBrandId

        val conversationRepository = offlineManager.offlineConversationRepository as ConversationsCacheRepository
        val cache: ConversationsCache = conversationRepository.conversationsCache as ConversationsCache
        // A cached entry under the fixed id is ignored when it belongs to another brand or target,
        // which sends control to the table query.
        var conversation: ConversationData? = cache.conversations[conversationId]?.takeIf { it.targetId == targetId && it.brandId == brandId }
        if (conversation == null) {
            conversation = runCatching {
                // Query failures are logged and treated like a missing row, so a failed read leads
                // to creating and inserting a new conversation.
                conversationRepository.table.query(null,
                    "conversation_id = ? AND target_id = ? AND brand_id = ? AND state = ?",
                    arrayOf(conversationId, targetId, brandId, ConversationState.OFFLINE.ordinal.toString()),
                    "1")?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        ConversationData(cursor)
                    } else {
                        null
                    }
                }
            }.onFailure {
                Logger.error("OfflineConversationRepositoryImpl", "Failed to query offline conversation", it)
            }.getOrNull()

            // With nothing cached or stored, a fresh OFFLINE conversation is built, tagged with
            // this task's requestId and the current time.
            if (conversation == null) {
                conversation = ConversationData(targetId, brandId)
                conversation.conversationId = conversationId
                conversation.state = ConversationState.OFFLINE
                conversation.setTtrType(TTRType.NORMAL)
                conversation.requestId = requestId
                conversation.unreadMessageCount = -1
                conversation.startTimestamp = System.currentTimeMillis()

                // Enum columns are written as ordinals, and the state query above compares
                // ordinals, so reordering ConversationState constants would stop it matching rows
                // already stored.
                val values: ContentValues = ContentValues()
                values.put("brand_id", conversation.brandId)
                values.put("target_id", conversation.targetId)
                values.put("conversation_id", conversation.conversationId)
                values.put("state", conversation.state.ordinal)
                values.put("ttr_type", conversation.ttrType.ordinal)
                values.put("unread_msg_count", conversation.unreadMessageCount)
                values.put("start_timestamp", conversation.startTimestamp)
                values.put("request_id", conversation.requestId)
                conversationRepository.table.insert(values)
            }
        }

        // The conversation is cached whichever path produced it, so the next run finds it in
        // memory.
        cache.conversations[conversation.conversationId] = conversation
        val offlineConversation = conversation

        val offlineManager2: OfflineManager = offlineManager

        // The dialog is keyed to the conversation just resolved, which is why the conversation
        // step has to run first.
        val conversationId2 = offlineConversation.conversationId
        val brandId2 = brandId
        val targetId2 = targetId
        val dialogId2 = "OFFLINE_DIALOG"

        val dialogRepository = offlineManager2.offlineDialogRepository as DialogsCacheRepository
        val cache2: DialogsCache = dialogRepository.dialogsCache as DialogsCache
        var dialog: DialogInfo? = null
        val cachedDialog: DialogInfo? = cache2.getDialog(dialogId2)
        // The cached dialog is reused only when it exists and matches this brand and target;
        // otherwise the table is searched.
        if (cachedDialog == null || cachedDialog.targetId != targetId2 || cachedDialog.brandId != brandId2) {
            dialog = runCatching {
                // Searches by the conversation id rather than the dialog id, and only among
                // dialogs in OFFLINE state.
                dialogRepository.table.query(null,
                    "conversation_id = ? AND target_id = ? AND brand_id = ? AND state = ?",
                    arrayOf(conversationId2, targetId2, brandId2, DialogState.OFFLINE.ordinal.toString()),
                    "1")?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        DialogInfo(cursor)
                    } else {
                        null
                    }
                }
            }.onFailure {
                Logger.error("OfflineDialogRepositoryImpl", "Failed to query for offline dialog", it)
            }.getOrNull()

            if (dialog == null) {
                dialog = DialogInfo(targetId2, brandId2)
                dialog!!.conversationId = conversationId2
                dialog!!.dialogId = dialogId2
                dialog!!.channelType = MultiDialog.ChannelType.MESSAGING
                dialog!!.dialogType = DialogType.MAIN
                dialog!!.setState(DialogState.OFFLINE)
                dialog!!.setTtrType(TTRType.NORMAL)
                dialog!!.requestId = requestId
                dialog!!.unreadMessageCount = -1
                dialog!!.startTimestamp = System.currentTimeMillis()

                val values: ContentValues = ContentValues()
                values.put("dialog_id", dialog!!.dialogId)
                values.put("brand_id", dialog!!.brandId)
                values.put("target_id", dialog!!.targetId)
                values.put("conversation_id", dialog!!.conversationId)
                values.put("state", dialog!!.state.ordinal)
                values.put("ttr_type", dialog!!.ttrType.ordinal)
                // Unlike state and ttr_type, which are stored as ordinals, the dialog and channel
                // types are stored as enum names.
                values.put("dialog_type", dialog!!.dialogType.name)
                values.put("channel_type", dialog!!.channelType.name)
                values.put("unread_msg_count", dialog!!.unreadMessageCount)
                values.put("start_timestamp", dialog!!.startTimestamp)
                values.put("request_id", dialog!!.requestId)

                dialogRepository.table.insert(values)
                Logger.debug("OfflineDialogRepositoryImpl", "Created offline dialog with id: " + dialog!!.dialogId)
            }
        } else {
            dialog = cachedDialog
        }
        // Every path, whether cached, queried or created, ends with the dialog in the cache under
        // its own id.
        cache2.dialogs[dialog!!.dialogId] = dialog!!
        return dialog!!
    }
}
