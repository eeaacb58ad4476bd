/*
 * Handles the result of a profile lookup. When a profile arrives, it builds a message from the
 * format string and the profile's c field. It then starts a FileRecordTask for the agent profile's
 * c and the customer profile's j time, and hands that task's result to a SystemMessageCallback
 * that carries the message. Finally it sets the shared flag. A null result only logs that the
 * agent is not available.
 */
package app.messaging;

import messaging.response.AppComponent;
import messaging.response.MessagingComponents;

import app.messaging.db.FileRecordTask;
import app.messaging.db.ProfileResponse;

import com.evdedex.api.response.model.UserProfile;
import com.evdedex.messaging.model.AmsMessages;

import java.util.concurrent.atomic.AtomicBoolean;

import async.AsyncTask;
import logging.Logger;

public final class AgentAvailableCallback implements AsyncTask.RequestCallback {
    public final String messageFormat;
    public final com.evdedex.api.response.model.g_2 agentProfile;
    public final com.evdedex.api.response.model.g_2 customerProfile;
    public final String brandId;
    public final String targetId;
    public final AtomicBoolean sentFlag;

    public AgentAvailableCallback(String messageFormat, com.evdedex.api.response.model.g_2 agentProfile,
            com.evdedex.api.response.model.g_2 customerProfile, String brandId, String targetId,
            AtomicBoolean sentFlag) {
        this.messageFormat = messageFormat;
        this.agentProfile = agentProfile;
        this.customerProfile = customerProfile;
        this.brandId = brandId;
        this.targetId = targetId;
        this.sentFlag = sentFlag;
    }

    @Override
    public final void onResult(Object result) {
        UserProfile profileResponse = (ProfileResponse) result;
        if (profileResponse != null) {
            // messageFormat needs one placeholder; for example "%s joined" with c = "A" gives "A
            // joined".
            String message = String.format(this.messageFormat, new Object[]{profileResponse.c});
            MessagingComponents mm = AppComponent.getInstance().messagingComponents;
            String dialogId = this.agentProfile.c;
            long timestamp = this.customerProfile.j;
            AmsMessages amsMessages = mm.amsMessages;
            // The customer profile's j value goes to both the task and the SystemMessageCallback,
            // so both work with the same time.
            AsyncTask task = new AsyncTask<>(new FileRecordTask(timestamp, amsMessages, dialogId));
            task.requestCallback = new SystemMessageCallback(timestamp, mm, this.brandId, message, dialogId,
                    this.targetId);
            task.execute();
            // Mark flag as sent
            this.sentFlag.set(true);
        } else {
            Logger.log("CoBrowseManager", "CoBrowseLogic Agent NOT available, showing system message");
        }
    }
}
