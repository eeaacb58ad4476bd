/*
 * Wraps the dialogs table through DatabaseHelper and keeps the injected dialogs cache provider;
 * findTempDialog looks up a brand's open dialog in the table.
 */
package com.evdedex.messaging.offline

import cache.DialogsCacheProvider
import com.evdedex.api.response.types.DialogState
import contracts.DialogsRepository
import app.messaging.db.DialogInfo
import storage.DatabaseHelper

class DialogsCacheRepository(dialogsCacheProvider: DialogsCacheProvider) : DatabaseHelper("dialogs"), DialogsRepository {
    val dialogsCache: DialogsCacheProvider = dialogsCacheProvider

    fun findTempDialog(brandId: String): DialogInfo? {
        return runCatching {
            // Matches an OPEN dialog of the brand whose id is neither placeholder id; the first
            // row becomes a DialogInfo, while no row, a null cursor or a thrown error all give
            // null.
            table.query(null, "brand_id = ? AND state = ? AND dialog_id != ? AND dialog_id != ?", arrayOf(brandId, DialogState.OPEN.ordinal.toString(), "TEMP_DIALOG", "OFFLINE_DIALOG"), "1")?.use { cursor ->
                if (cursor.moveToFirst()) {
                    DialogInfo(cursor)
                } else {
                    null
                }
            }
        }.getOrNull()
    }
}
