/*
 * Type 0 posts a RemoveMessageTask to the loader's UI queue, passing conversationId as the message
 * id and resendTimeout as the new value. For any other type, source must be an AmsMessages: it
 * queries PENDING or QUEUED rows for the conversation, the OPEN state ordinal and, when known, the
 * consumer id. It then splits them into messages to resend and messages past their window. All ids
 * past the window are set to ERROR in one background task after the cursor is read.
 */
package app.messages.list;

import logging.Logger;
import app.messaging.db.FileInfo;
import messaging.response.AppComponent;
import app.tasks.AsyncTask;

import android.database.Cursor;
import android.text.TextUtils;

import com.evdedex.api.response.types.ConversationState;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.MessagingChatMessage;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Task type 0 posts a message timestamp update to the loader. Any other task type resends the pending
 * and queued messages of the conversation and sets the timed-out ones to the error state.
 */
public final class ResendTask implements Runnable {

    public final int taskType;
    public final Object source;
    public final String conversationId;
    public final long resendTimeout;

    public ResendTask(Object source, String conversationId, long resendTimeout, int taskType) {
        this.taskType = taskType;
        this.source = source;
        this.conversationId = conversationId;
        this.resendTimeout = resendTimeout;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                MessagesListener loader = (MessagesListener)source;
                MessagesAsListLoader conversation = loader.loader;
                conversation.runOnUi(new RemoveMessageTask(conversation, conversationId, resendTimeout));
                break;
            }
            default: {
                AmsMessages messsagesData = (AmsMessages)source;
                String consumerId = AppComponent.getInstance().messagingComponents.getUserId();
                String state = String.valueOf(ConversationState.OPEN.ordinal());
                // The argument count follows the consumer id: two arguments without one, three
                // with one, and AmsMessages.s also receives the same id when it builds the
                // selection.
                String[] params = TextUtils.isEmpty(consumerId) ? new String[]{conversationId, state} : new String[]{conversationId, state, consumerId};
                String CONV_FAILED_RESEND_MESSAGES = AmsMessages.s(consumerId, MessagingChatMessage.MessageState.PENDING, MessagingChatMessage.MessageState.QUEUED);
                Cursor cursor = messsagesData.a.e(null, CONV_FAILED_RESEND_MESSAGES, params, null);

                if (cursor != null) {
                    try {
                        // An empty cursor or a failed moveToFirst skips the loop; the finally
                        // block still closes the cursor.
                        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
                            ArrayList failedMessages = new ArrayList();
                            // Ids in this set are not resent while still inside the window; once
                            // past it, they are marked failed like any other.
                            Set<String> timeouts = messsagesData.m.b(conversationId);
                            do {
                                MessagingChatMessage message = AmsMessages.v(cursor);
                                String userId = message.f;
                                // A row is resent only when resendTimeout is positive and the
                                // current time is before message.g plus that many minutes.
                                // Example: timeout 5 and g 1,000,000 give a window ending at
                                // 1,300,000 ms; at 1,200,000 the row is resent, at 1,300,000 it
                                // fails. A zero or negative timeout fails every row.
                                if (resendTimeout > 0 && System.currentTimeMillis() < message.g + TimeUnit.MINUTES.toMillis(resendTimeout)) {
                                    if (!timeouts.contains(message.i)) {
                                        Logger.debug("AmsMessages", "Resend message: " + Logger.describe(message));
                                        long localFileId = -1;

                                        // Only image messages look up a FileInfo by message.e;
                                        // otherwise, or when none is found, the local file id
                                        // stays -1.
                                        if (MessagingChatMessage.MessageType.isImage(message.j)) {
                                            FileInfo fileInfo = messsagesData.d.g.b(message.e);
                                            if (fileInfo != null) {
                                                localFileId = fileInfo.localId;
                                            }
                                        }

                                        messsagesData.d.s(message.i, userId, localFileId, message.j, false);
                                    }
                                } else {
                                    Logger.debug("AmsMessages", "Resend timeout - Set message to FAILED state,  resendMessageTimeout:" + resendTimeout + ", message: " + Logger.describe(message));
                                    failedMessages.add(message.i);
                                }
                            } while (cursor.moveToNext());

                            // Failed ids are collected across the whole cursor, so the ERROR state
                            // is applied in a single AsyncTask rather than once per row.
                            if (!failedMessages.isEmpty()) {
                                MessagingChatMessage.MessageState state2 = MessagingChatMessage.MessageState.ERROR;
                                AsyncTask.execute(new androidx.camera.camera2.internal.compat.i_2(messsagesData, failedMessages, state2, 3));
                            }
                        }
                    } finally {
                        cursor.close();
                    }
                }
                break;
            }
        }
    }
}
