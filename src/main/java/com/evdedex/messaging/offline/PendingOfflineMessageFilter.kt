/*
 * A predicate on message rows that is true when the row's event id is in the given pending set.
 */
package com.evdedex.messaging.offline

import com.evdedex.messaging.model.FullMessageRow

internal class PendingOfflineMessageFilter(private val pendingOfflineMessages: Set<String>) : (FullMessageRow) -> Boolean {
    override operator fun invoke(it: FullMessageRow): Boolean {
        return pendingOfflineMessages.contains(it.messagingChatMessage.eventId)
    }
}
