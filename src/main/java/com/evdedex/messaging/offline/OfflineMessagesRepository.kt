/*
 * Queries and prunes a brand's offline messages in the messages table. A per-brand string set of
 * event ids is kept in preferences under OFFLINE_MESSAGES_EVENTS; clearOfflineMessages reads that
 * set, deletes the rows with those event ids and then empties it. notifyTimeRangeForDialog pushes
 * the oldest and newest timestamps of one dialog to the listener given at construction.
 */
package com.evdedex.messaging.offline

import android.database.Cursor
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.c_2
import com.evdedex.messaging.model.AmsMessages
import com.evdedex.messaging.model.MessagingChatMessage
import com.evdedex.messaging.utils.StringUtils
import contracts.OfflineMessagesRepository
import monitoring.AppInstallId
import logging.Logger
import app.auth2.PreferenceStore
import storage.DatabaseHelper
import java.util.HashSet

class OfflineMessagesRepositoryImpl(preferenceManager: PreferenceStore, appInstallId: AppInstallId?, messagesDao: c_2?, timeRangeListener: AmsMessages.OfflineTimeRangeListener) : DatabaseHelper("messages"), OfflineMessagesRepository {
    val preferenceManager: PreferenceStore
    val appInstallId: AppInstallId?
    val timeRangeListener: TimeRangeListener

    val messagesDao: c_2?
    fun areOfflineMessagesExists(brandId: String): Boolean {
        return try {
            // Joins messages to dialogs so the brand filter can apply, and matches only
            // OFFLINE-status rows of OFFLINE_DIALOG whose serverSequence is neither -4 nor -5.
            val cursor: Cursor? = table.openHelper.readableDatabase.query(table.tableName + " JOIN dialogs ON dialogs.dialog_id = messages.dialogId", null, "messages.dialogId = ? AND messages.serverSequence != ? AND messages.serverSequence != ? AND messages.status = ? AND dialogs.brand_id = ?", arrayOf("OFFLINE_DIALOG", "-4", "-5", MessagingChatMessage.MessageState.OFFLINE.ordinal.toString(), brandId), null, null, null, "1")
            cursor?.moveToFirst()
            // Returns true when at least one row matched; a null cursor makes the !! throw, which
            // the catch turns into false, as it does for any query error.
            cursor.use { it!!.moveToFirst() }
        } catch (ex: Exception) {
            Logger.error("OfflineMessagesRepositoryImpl", "areOfflineMessagesExists", ex)
            false
        }
    }


    fun getOfflineEventIds(brandId: String): Set<String> {
        val offlineEventIds: MutableSet<String> = HashSet()
        // The empty set is the default when nothing is stored for this brand.
        return preferenceManager.getStringSet("OFFLINE_MESSAGES_EVENTS", brandId, offlineEventIds)
    }

    fun setOfflineEventIds(brandId: String, ids: Set<String>) {
        preferenceManager.setStringSet("OFFLINE_MESSAGES_EVENTS", brandId, ids)
    }

    fun clearOfflineMessages(brandId: String) {
        val ids: Collection<String> = getOfflineEventIds(brandId)
        if (!ids.isEmpty()) {
            val placeholders: Array<String> = arrayOf<String>(
                    *ids.toTypedArray()
            )
            // One placeholder is built per id: for example, three ids give eventId in (?,?,?),
            // with the ids bound in set order.
            table.delete("eventId in (" + ids.joinToString(",") { "?" } + ")", placeholders)
        }
        // The reset runs even when the set was already empty, so the brand always ends with an
        // empty stored set.
        setOfflineEventIds(brandId, HashSet())
    }

    fun notifyTimeRangeForDialog(id: String) {
        val cols: Array<String?> = arrayOf<String?>("MIN(" + "timeStamp" + ")", "MAX(" + "timeStamp" + ")")
        val selection: String = "dialogId = ?"
        val selectionArgs: Array<String?> = arrayOf(id)
        val cursor: Cursor? = table.query(cols, selection, selectionArgs, null)
        cursor?.use {
            // The aggregate query yields a single row, so moveToFirst is enough to read column 0
            // as the minimum and column 1 as the maximum.
            if (it.moveToFirst()) {
                val minTimestamp: Long = it.getLong(0)
                val maxTimestamp: Long = it.getLong(1)
                timeRangeListener.onTimeRange(minTimestamp, maxTimestamp)
            }
        }
    }

    interface TimeRangeListener {
        // Receives the oldest and newest message timestamps of a dialog
        fun onTimeRange(minTimestamp: Long, maxTimestamp: Long)
    }

    init {
        this.preferenceManager = preferenceManager
        this.appInstallId = appInstallId
        this.messagesDao = messagesDao
        this.timeRangeListener = timeRangeListener
    }
}
