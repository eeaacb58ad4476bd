/*
 * Handles the HTTP result of a read-acknowledgement request and reports back through the command's
 * callback. On success, the body is a JSON array of objects, and each conversationId is passed to
 * the callback in order. On error, the JSON embedded in the exception message is parsed. A 404
 * status or internal code 23 is treated as success with an empty id; anything else is only logged.
 */
package app.pusher;

import android.text.TextUtils;

import com.evdedex.infra.HttpCallback;
import com.evdedex.infra.errors.ErrorCode;

import logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReadAcknowledgementHandler implements HttpCallback {
    public final ReadAckCommand command;

    public ReadAcknowledgementHandler(ReadAckCommand command) {
        this.command = command;
    }

    @Override // com.evdedex.infra.HttpCallback
    public void onError(Throwable throwable) {
        Throwable exception = (Exception) throwable;
        ReadAckCommand command = this.command;
        if (exception != null) {
            try {
                // A null message, or one with no '{' (indexOf gives -1, so substring throws),
                // falls into the catch below and is logged as a parse failure.
                String message = exception.getMessage();
                // 123 is '{': the JSON error body starts there
                String errorJson = message.substring(message.indexOf(123));
                JSONObject json = new JSONObject(errorJson);
                // The "error" value is itself a JSON string, parsed a second time below, e.g.
                // {"error":"{\"statusCode\":\"404\",\"internalCode\":\"0\"}"}.
                String errorDescription = json.getString("error");
                // An empty error string ends handling with no log and no callback.
                if (TextUtils.isEmpty(errorDescription)) {
                    return;
                }
                JSONObject error = new JSONObject(errorDescription);
                // Missing keys make getString throw JSONException, which the outer catch logs.
                String statusCode = error.getString("statusCode");
                String internalCode = error.getString("internalCode");
                // Either condition is enough. For example, status "500" with internal "23" still
                // reports success, with "" in place of a conversation id.
                if (statusCode.equals("404") || internalCode.equals("23")) {
                    command.callback.onSuccess("");
                } else {
                    Logger.errorWithException("SendReadAcknowledgementCommand", ErrorCode.ERR_000000E0, "Failed to send read acknowledgement to pusher. (http status: " + statusCode + ", internal: " + internalCode + ")", exception);
                }
            } catch (Exception e) {
                Logger.errorWithException("SendReadAcknowledgementCommand", ErrorCode.ERR_000000E1, "Failed to parse unread message count exception from pusher.", e);
            }
        }
    }

    @Override // com.evdedex.infra.HttpCallback
    public void onSuccess(Object status) {
        String responseBody = (String) status;
        try {
            // A null or empty body is logged and the callback is not invoked.
            if (TextUtils.isEmpty(responseBody)) {
                Logger.error("SendReadAcknowledgementCommand", ErrorCode.ERR_000000DE, "Received empty response from pusher for read ack request");
                return;
            }
            Logger.debug("SendReadAcknowledgementCommand", "onSuccess: " + responseBody);
            JSONArray array = new JSONArray(responseBody);
            // The callback fires once per element, and "[]" produces no calls. If a later element
            // fails to parse, ids already delivered stay delivered.
            for (int i = 0; i < array.length(); i++) {
                String conversationId = array.getJSONObject(i).getString("conversationId");
                this.command.callback.onSuccess(conversationId);
            }
        } catch (JSONException e) {
            Logger.errorWithException("SendReadAcknowledgementCommand", ErrorCode.ERR_000000DF, "Failed to parse read-ack response: ", e);
        }
    }
}
