package app.pusher;

import android.text.TextUtils;

import app.auth2.PreferenceStore;

import com.evdedex.infra.HttpCallback;
import com.evdedex.infra.errors.ErrorCode;

import java.util.HashMap;

import logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UnreadCountResponseHandler implements HttpCallback {
    public final UnreadMessagesCountCommand command;

    public UnreadCountResponseHandler(UnreadMessagesCountCommand command) {
        this.command = command;
    }

    @Override // com.evdedex.infra.HttpCallback
    public void onError(Throwable throwable) {
        Throwable exception = (Exception) throwable;
        UnreadMessagesCountCommand command = this.command;
        if (exception != null) {
            try {
                String message = exception.getMessage();
                // 123 is '{': the JSON error body starts there
                String errorJson = message.substring(message.indexOf(123));
                JSONObject json = new JSONObject(errorJson);
                String errorDescription = json.getString("error");
                if (TextUtils.isEmpty(errorDescription)) {
                    return;
                }
                JSONObject error = new JSONObject(errorDescription);
                String statusCode = error.getString("statusCode");
                String internalCode = error.getString("internalCode");
                if (statusCode.equals("404") || internalCode.equals("23")) {
                    command.notifyCount(0);
                } else {
                    Logger.errorWithException("GetUnreadMessagesCountCommand", ErrorCode.ERR_000000DC, "Failed to send get unread message count to pusher. (http status: " + statusCode + ", internal: " + internalCode + ")", exception);
                    command.notifyError(new Exception("Server error: " + exception.getMessage()));
                }
                long currentTimeMillis = System.currentTimeMillis();
                PreferenceStore.getInstance().putLong("badge_timestamp", currentTimeMillis, command.accountId);
            } catch (Exception e) {
                Logger.errorWithException("GetUnreadMessagesCountCommand", ErrorCode.ERR_000000DD, "Failed to parse unread message count exception from pusher.", e);
                command.notifyError(e);
            }
        }
    }

    @Override // com.evdedex.infra.HttpCallback
    public void onSuccess(Object status) {
        String responseBody = (String) status;
        UnreadMessagesCountCommand command = this.command;
        if (TextUtils.isEmpty(responseBody)) {
            Logger.error("GetUnreadMessagesCountCommand", ErrorCode.ERR_000000DB, "Returned an empty response from pusher");
            return;
        }
        try {
            JSONArray array = new JSONArray(responseBody);
            int total = 0;
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                int badge = item.optInt("badge");
                String conversationId = item.optString("conversationId");
                if (UnreadMessagesCountCommand.badgeCounts == null) {
                    UnreadMessagesCountCommand.badgeCounts = new HashMap();
                }
                UnreadMessagesCountCommand.badgeCounts.put(conversationId, badge);
                total += badge;
            }
            long currentTimeMillis = System.currentTimeMillis();
            PreferenceStore.getInstance().putLong("badge_timestamp", currentTimeMillis, command.accountId);
            PreferenceStore.getInstance().putInt(total, "badge_count", command.accountId);
            command.notifyCount(total);
        } catch (Exception e) {
            command.notifyError(e);
        }
    }
}
