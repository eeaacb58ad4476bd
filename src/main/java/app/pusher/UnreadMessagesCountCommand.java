package app.pusher;

import android.text.TextUtils;

import app.push.unregister.BadgeCounterRequest;

import com.evdedex.infra.Infra;
import com.evdedex.infra.Command;
import com.evdedex.infra.HttpCallback;
import com.evdedex.infra.errors.ErrorCode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;

import messaging.response.MessagingComponents;

public final class UnreadMessagesCountCommand implements Command {
    public static Map<String, Integer> badgeCounts;
    public final MessagingComponents accountConfig;
    public final String accountId;
    public final HttpCallback<Integer, Exception> callback;
    public ConsumerInfoResolver consumerInfo;

    public UnreadMessagesCountCommand(MessagingComponents accountConfig, String accountId, HttpCallback<Integer, Exception> resultCallback) {
        this.accountConfig = accountConfig;
        this.accountId = accountId;
        this.callback = resultCallback;
    }

    @Override
    public final void execute() {
        sendRequest();
    }

    /** Forgets the counts, so that the next command asks the pusher again (after new or read messages). */
    public static void invalidate() {
        badgeCounts = null;
    }

    public final void sendRequest() {
        if (badgeCounts == null) {
            badgeCounts = new HashMap();
            if (this.consumerInfo == null) {
                this.consumerInfo = new ConsumerInfoResolver(this.accountConfig, this.accountId);
            }
            List<String> certificatePinningKeys = this.consumerInfo.getCertificatePinningKeys();
            String consumerId = this.consumerInfo.getConsumerId();
            if (TextUtils.isEmpty(consumerId)) {
                Logger.warn("GetUnreadMessagesCountCommand", "sendRequest: Failed to get consumerId. Quit get badge counter");
                notifyError(new Exception("Unable to make request. Error: Missing consumerId"));
                return;
            }
            String pusherDomain = this.consumerInfo.getPusherDomain();
            if (TextUtils.isEmpty(pusherDomain)) {
                Logger.error("GetUnreadMessagesCountCommand", ErrorCode.ERR_0000014C, "sendRequest: pusherDomain does not exists. Failed to get badge counter");
                notifyError(new Exception("Unable to make request. Error: Missing domain"));
                return;
            }
            String url = "https://" + pusherDomain + "/api/account/" + this.accountId + "/device/unread-messages-count?appId=null&lpId=" + consumerId + "&v=2.0";
            String storedToken = this.consumerInfo.getStoredToken();
            if (storedToken == null) {
                notifyError(new Exception("Unable to make request. Error: Authorization failed. Token is missing or is invalid"));
                return;
            }
            UnreadCountResponseHandler unreadCountResponseHandler = new UnreadCountResponseHandler(this);
            BadgeCounterRequest badgeCounterRequest = new BadgeCounterRequest();
            badgeCounterRequest.url = url;
            badgeCounterRequest.token = storedToken;
            badgeCounterRequest.callback = unreadCountResponseHandler;
            badgeCounterRequest.headers = certificatePinningKeys;
            badgeCounterRequest.execute();
            return;
        }
        Integer countSum = 0;
        for (String key : badgeCounts.keySet()) {
            countSum = Integer.valueOf(countSum.intValue() + badgeCounts.get(key).intValue());
        }
        notifyCount(countSum.intValue());
    }

    public final void notifyError(Exception err) {
        if (this.callback != null) {
            Infra.instance.postOnMainThread(() -> this.callback.onError(err));
        }
    }

    public final void notifyCount(int count) {
        if (this.callback != null) {
            Infra.instance.postOnMainThread(new UnreadCountDelivery(this, count));
        }
    }
}
