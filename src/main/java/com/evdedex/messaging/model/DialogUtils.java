/*
 * Starts asynchronous messaging work using the shared MessagingComponents: looking up a dialog's
 * resolve message, writing a resolve message, requesting user profile updates and fetching agent
 * profiles. Each method builds an AsyncTask or request from the services held in one field,
 * attaches a listener and starts it. Results therefore arrive later through those listeners, not
 * as return values. The resolve and agent-profile listeners are given this instance, so they can
 * call back into these methods.
 */
package com.evdedex.messaging.model;

import async.AsyncTask;

import messaging.response.MessagingComponents;

import queries.ResolveMessageQuery;

import db.AgentProfileCallback;
import app.messaging.db.DialogInfo;
import app.messaging.db.ProfileResponse;
import db.ResolveDialogCallback;

import logging.Logger;

import android.text.TextUtils;

import androidx.camera.camera2.internal.g0_2;
import androidx.camera.camera2.internal.h0_2;

import com.evdedex.api.response.model.UserProfile;
import com.evdedex.api.response.types.CloseReason;
import com.evdedex.infra.HttpCallback;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.messaging.commands.tasks.ResolveTask;
import com.evdedex.messaging.network.http.UserUpdateRequest;


public final class DialogUtils
{
    /**
     * Every method reads its collaborators (amsMessages, dialogs, profiles) from this one object,
     * which is set once in the constructor.
     */
    public final MessagingComponents services;

    public DialogUtils(MessagingComponents setServices)
    {
        this.services = setServices;
    }

    /**
     * Queries the stored resolve message for the dialog. A ResolveDialogCallback then receives
     * that result along with the close reason, both ids and the UI flag, and reports to the given
     * callback. With a null or empty dialogId no task starts and the callback is never invoked.
     */
    public final void resolveDialog(String conversationId,
                                    final DialogInfo dialogInfo,
                                    String consumerId,
                                    CloseReason reason,
                                    boolean isUiInitiated,
                                    ResolveTask.ResolveCallback callback)
    {
        AmsMessages amsMessages = services.amsMessages;
        String dialogId = dialogInfo.dialogId;
        AsyncTask resolveMessageTask;
        if (TextUtils.isEmpty(dialogId))
        {
            Logger.i("AmsMessages", "getResolveMessageForDialog - dialogId is empty");
            resolveMessageTask = null;
            return;
        } else
        {
            resolveMessageTask = new AsyncTask<>(new ResolveMessageQuery(amsMessages, dialogId));
        }
        // The listener is attached before start() so that it is already in place when the task
        // runs.
        resolveMessageTask.resultListener = new ResolveDialogCallback(this, dialogInfo, reason, callback, conversationId, consumerId, isUiInitiated);
        resolveMessageTask.start();
    }

    /**
     * Builds a RECEIVED message of the given close-reason type and sends it through amsMessages.
     * Its event id is the dialog id plus "-rm", so dialog "d1" always gets "d1-rm".
     * FullMessageRow.compareWith treats rows with equal event ids as the same message, so repeated
     * resolve messages for one dialog compare as equal.
     */
    public final void createResolveMessage(final String dialogId,
                                           final long timestamp,
                                           final String messageId,
                                           final String consumerId,
                                           boolean isUiInitiated,
                                           final MessagingChatMessage.MessageType closeReasonMessageType,
                                           int serverSequence,
                                           final HttpCallback<Void, Exception> callback)
    {
        Logger.d("DialogUtils", "creating message resolve at time: " + timestamp + " timestamp: " + timestamp);

        MessagingChatMessage msg = new MessagingChatMessage(consumerId, messageId, timestamp, dialogId, dialogId + "-rm", closeReasonMessageType, MessagingChatMessage.MessageState.RECEIVED, EncryptionVersion.NONE);
        // Replaces the -1 default that the constructor assigns.
        msg.serverSequence = serverSequence;

        // The send task's outcome is passed to the caller's callback through the listener built
        // from it.
        AsyncTask sendMessageTask = services.amsMessages.sendMessage(msg, isUiInitiated);
        sendMessageTask.resultListener = new h0_2(6, callback);
        sendMessageTask.start();
    }

    /**
     * Takes one of three paths. With a non-empty userId, it sends a UserUpdateRequest whose result
     * goes to the callback. Otherwise, with a non-empty brandId, it fetches a dialog for that
     * brand, and the callback is not used. With both ids empty, it only logs.
     */
    public final void sendUpdateUserRequest(String skillId, String userId, String brandId, boolean fetchOnly, HttpCallback<ProfileResponse, Exception> callback)
    {
        if (!TextUtils.isEmpty(userId))
        {
            UserUpdateRequest userUpdateRequest = new UserUpdateRequest(services, skillId, userId, brandId, fetchOnly);
            userUpdateRequest.callback = callback;
            userUpdateRequest.execute();
        } else if (!TextUtils.isEmpty(brandId))
        {
            final AsyncTask dialogAsyncTask = services.dialogs.fetchDialog(brandId);
            dialogAsyncTask.resultListener = new g0_2(11, this);
            dialogAsyncTask.start();
        } else Logger.d("DialogUtils", "sendUpdateUserRequest: no dialog id");

    }

    /**
     * Starts one profile fetch per agent id, each with its own AgentProfileCallback carrying the
     * user type, skill, brand and UI flag. A null or empty id is logged and skipped without
     * stopping the loop, and an empty array starts nothing.
     */
    public final void sendAgentProfileRequests(String managingBrandId, String[] agentIds, UserProfile.UserType userType, String skillId, boolean isUiInitiated)
    {
        for (String agentId : agentIds)
        {
            if (TextUtils.isEmpty(agentId))
            {
                Logger.w("DialogUtils", ErrorCode.ERR_00000075, "Missing agent ID!");
                continue;
            }
            final AsyncTask agentProfileTask = services.profiles.fetchAgentProfile(agentId);
            agentProfileTask.resultListener =
                    new AgentProfileCallback(this, userType, agentId, skillId, managingBrandId, isUiInitiated);
            agentProfileTask.start();
        }
    }
}
