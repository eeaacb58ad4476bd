/*
 * Implements OfflineMessagingApi by passing every interface call unchanged to a wrapped delegate,
 * and adds operations on repositories for offline dialogs, conversations and pending messages.
 * sendOfflineMessages reads the brand's stored set of already-sent event IDs and sends through the
 * delegate only the rows whose ID is not in that set. It then saves the grown set and clears
 * offline dialog and conversation data. That stored set is the state that keeps a row from being
 * sent twice across calls.
 */
package com.evdedex.messaging.offline

import com.evdedex.infra.model.LPWelcomeMessage
import com.evdedex.messaging.model.FullMessageRow
import com.evdedex.messaging.wm.WelcomeMessageLoader
import app.messaging.db.DialogInfo
import java.util.ArrayList
import logging.Logger
import offlinemessaging.ConversationsRepository
import offlinemessaging.DialogsRepository
import offlinemessaging.OfflineMessagesRepository
import offlinemessaging.OfflineMessagingApi

/**
 * The main class that manages offline state
 */
class OfflineManager(private val delegate: OfflineMessagingApi,
                              private val offlineConversationRepository: ConversationsRepository,
                              private val offlineDialogRepository: DialogsRepository,
                              private val offlineMessagesRepository: OfflineMessagesRepository,
                              private val welcomeMessageManager: WelcomeMessageLoader): OfflineMessagingApi {

    override fun isOfflineEnabled(): Boolean {
        return delegate.isOfflineEnabled()
    }

    override fun setOfflineEnabled(enable: Boolean) {
        delegate.setOfflineEnabled(enable)
    }

    override fun setTargetId(brandId: String) {
        delegate.setTargetId(brandId)
    }

    override fun setOfflineSending(enable: Boolean) {
        delegate.setOfflineSending(enable)
    }

    override fun isOfflineSending(): Boolean {
        return delegate.isOfflineSending()
    }

    override fun sendOfflineMessage(message: FullMessageRow) {
        delegate.sendOfflineMessage(message)
    }

    override fun hasOfflineMessages(): Boolean {
        return delegate.hasOfflineMessages()
    }

    override fun sendWelcomeMessage(welcomeMessage: LPWelcomeMessage, brandId: String, clientId: String) {
        delegate.sendWelcomeMessage(welcomeMessage, brandId, clientId)
    }

    override fun getBrandId(): String {
        return delegate.getBrandId()
    }

    override fun isWelcomeMessageSent(): Boolean {
        return delegate.isWelcomeMessageSent()
    }

    override fun resetOfflineState() {
        delegate.resetOfflineState()
    }

    override fun getOfflineMessageCount(): Int {
        return delegate.getOfflineMessageCount()
    }

    /**
     * clear all data from offline dialog
     */
    fun clearOfflineDialogAndConversation(brandId: String) {
        Logger.d(TAG, "Clear offline dialog and conversation")
        offlineDialogRepository.clearOfflineDialogData(brandId)
        offlineConversationRepository.clearOfflineConversationData(brandId)
    }

    /**
     * Queries messages table in DB for all messages in OFFLINE state
     */
    fun getPendingMessages(brandId: String, offlineDialogId: String): ArrayList<FullMessageRow> {
        return offlineMessagesRepository.getPendingMessages(brandId, offlineDialogId)
    }

    fun removeSentEventId(brandId: String, eventId: String) {
        offlineMessagesRepository.removeSentEventId(brandId, eventId)
    }

    /**
     * Send offline messages to dialog
     */
    fun sendOfflineMessages(dialogInfo: DialogInfo, offlineMessages: ArrayList<FullMessageRow>) {
        // IDs are read and saved under dialogInfo.brandId; dialog data is cleared under
        // dialogInfo.targetId.
        val messagingApi = delegate
        val activeBrandId = dialogInfo.brandId

        // Get the set of event IDs of messages that were sent successfully
        // So we don't send the same messages again
        val sentOfflineMessages = offlineMessagesRepository.getOfflineEventIds(activeBrandId).toMutableSet()

        // Example: with stored IDs {a} and rows with IDs a, b, b, the row a is skipped, the first
        // b is sent and added, and the second b is skipped too. This works because the sequence
        // runs filter and forEach one row at a time, so the filter sees the set as forEach has
        // already updated it.
        offlineMessages
            .asSequence()
            .filter { row -> !sentOfflineMessages.contains(row.messagingChatMessage.eventId) }
            .forEach { row ->
                val message = row.messagingChatMessage
                Logger.d(TAG, "Sending offline message: ${Logger.mask(message)}")
                // The ID is added before sending. If sendOfflineMessage throws, the exception
                // leaves this method before the save below, so the IDs of rows already sent in
                // this call are not saved either.
                sentOfflineMessages.add(message.eventId)
                messagingApi.sendOfflineMessage(row)
            }

        // Saves the old IDs together with the ones sent now, under the same brand ID they were
        // read with.
        offlineMessagesRepository.setOfflineEventIds(dialogInfo.brandId, sentOfflineMessages)
        clearOfflineDialogAndConversation(dialogInfo.targetId)
    }

    companion object {
        private const val TAG = "OfflineManager"
    }
}
