/*
 * Sends a socket subscribe request for a brand's conversations, starting from a time derived from
 * the stored last update time and the brand connection's offset. The request's listener maps the
 * reply onto this task's SocketTaskCallback.
 */
package tasks2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evdedex.messaging.SocketTaskType;

import messaging.response.MessagingComponents;
import logging.Logger;
import requests.SubscribeRequest;
import evdedex.request.SubscribeExConversationsRequest;
import app.socket.RequestListener;
import app.socket.SocketManager;
import app.messaging.db.BrandConnection;

public final class SubscribeExConversationsTask extends SocketTask {
    public final MessagingComponents messagingComponents;


    public SubscribeExConversationsTask(@NonNull MessagingComponents messagingComponents) {
        this.messagingComponents = messagingComponents;
    }


    @Override
    public void execute() {
        Logger.v("SubscribeExConversationsTask", "Running SubscribeExConversation task...");

        String consumerId = messagingComponents.tokenProvider.getToken(brandId);
        // When the token is null or empty, execute returns without sending anything and without
        // calling the listener.
        if (!TextUtils.isEmpty(consumerId)) {
            long lastUpdateTime = 0;
            BrandConnection connection = messagingComponents.connectionManager.b(brandId);
            if (connection != null) {
                // A missing connection or a missing stored value both leave 0, which the code
                // below treats as no stored time.
                lastUpdateTime = connection.preferenceStore.getLong("KEY_PREF_LAST_UPDATE_TIME", 0L, connection.brandId);
            }
            long offset = 0;

            // Looked up again separately; a null result leaves the offset at 0.
            BrandConnection brandConnection = messagingComponents.connectionManager.b(brandId);
            if (brandConnection != null) {
                offset = brandConnection.offset;
            }

            long t = 0;
            // The offset is applied only when a time is stored: 1,000,000 with an offset of 250
            // gives 999,750, while 0 stays 0 whatever the offset.
            if (lastUpdateTime != 0) {
                t = lastUpdateTime - offset;
            }

            SubscribeRequest subscribeRequest = new SubscribeRequest(messagingComponents.accounts.d(brandId));
            subscribeRequest.connectionManager = messagingComponents.connectionManager;
            subscribeRequest.brandId = this.brandId;
            subscribeRequest.minLastUpdateTime = t;
            subscribeRequest.maxLastUpdatedTime = -1;
            subscribeRequest.agentIds = new String[]{""};
            subscribeRequest.consumerId = consumerId;
            // A success reply completes the task whatever its content; a failure becomes a
            // SUBSCRIBE error with a fixed message.
            subscribeRequest.requestListeners.add(new RequestListener<SubscribeExConversationsRequest.SubscribeExResponse>() {
                        @Override
                        public void onSuccess(SubscribeExConversationsRequest.SubscribeExResponse response) {
                            listener.onSuccess();
                        }

                        @Override
                        public void onFailure() {
                            listener.onError(SocketTaskType.SUBSCRIBE, new Exception("SubscribeExConversationsTask"));
                        }
                    });
            // The outcome arrives later through the listener added above, not from this call.
            SocketManager.getInstance().sendRequest(subscribeRequest);
        }
    }

}
