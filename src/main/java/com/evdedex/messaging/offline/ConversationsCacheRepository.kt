/*
 * Wraps the conversations table through DatabaseHelper and keeps the injected conversations cache
 * provider, which OfflineConversationTask casts to ConversationsCache and reads.
 */
package com.evdedex.messaging.offline

import cache.ConversationsCacheProvider
import contracts.ConversationsRepository
import storage.DatabaseHelper

class ConversationsCacheRepository(conversationsCacheProvider: ConversationsCacheProvider) : DatabaseHelper("conversations"), ConversationsRepository {
    val conversationsCache: ConversationsCacheProvider

    init {
        conversationsCache = conversationsCacheProvider
    }
}
