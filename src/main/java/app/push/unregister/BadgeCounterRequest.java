/*
 * Queries an unread-message count endpoint with a bearer token and passes the raw response text to
 * the callback. The caller fills the public fields url, token, headers and callback before calling
 * execute, which builds a GET with a 30-second timeout, adds the authorization header and hands
 * the request to HttpDispatcher. A non-empty body goes to onSuccess; empty bodies and errors go to
 * onError, and a null callback simply drops the result.
 */
package app.push.unregister;

import com.evdedex.infra.network.http.request.GetRequest;

import com.evdedex.infra.HttpCallback;

import android.text.TextUtils;

import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.network.http.request.HttpRequest;
import com.evdedex.infra.otel.LPTraceType;

import network.HttpDispatcher;
import logging.Logger;

import java.util.List;

public final class BadgeCounterRequest implements com.evdedex.infra.Command {

    private static final String TAG = "BadgeCounterRequest";
    public HttpCallback<String, Exception> callback;
    public List<String> headers;
    public String url;
    public String token;

    @Override
    public final void execute() {
        // build the request
        final HttpRequest request = new GetRequest(this.url,
                LPTraceType.PUSHER_UNREAD_MSG_COUNT_REQ);
        request.timeoutMillis = 30000;
        request.addHeader("authorization", "bearer " + this.token);
        request.setParameters(headers);

        Logger.info(TAG, "Pusher url " + this.url);

        //listen to callback
        request.callback = new HttpCallback() {

            @Override
            public final void onError(Throwable throwable) {
                final Exception exception = (Exception) throwable;
                final BadgeCounterRequest badgeCounterRequest = BadgeCounterRequest.this;

                if (exception != null) {
                    final String exceptionMessage = exception.getMessage();
                    badgeCounterRequest.getClass();

                    // An error whose message contains the 404 with internalCode 23 fragment is not
                    // logged as an error, but it is still forwarded to the callback below.
                    if (exceptionMessage == null || !exceptionMessage.contains("\"statusCode\":404,\"internalCode\":23")) {
                        final ErrorCode errorCode = ErrorCode.ERR_0000004B;
                        Logger.error(TAG, errorCode, "onError ", exception);
                    }
                    if (badgeCounterRequest.callback != null) {

                        badgeCounterRequest.callback.onError(exception);
                        return;
                    }
                }

                // Reached when the exception is null, or when it was non-null but callback is
                // null; only a non-null callback gets the generic "request failed" exception.
                if (badgeCounterRequest.callback != null) {
                    final HttpCallback<String, Exception> callback = badgeCounterRequest.callback;
                    callback.onError(new Exception("Error: request failed"));
                }
            }

            @Override
            public final void onSuccess(Object response) {
                final String res = (String) response;
                final BadgeCounterRequest badgeCounterRequest = BadgeCounterRequest.this;

                if (!TextUtils.isEmpty(res)) {
                    Logger.info(TAG, "onSuccess " + Logger.formatForLog(res));
                    if (badgeCounterRequest.callback != null) {
                        badgeCounterRequest.callback.onSuccess(res);
                        return;
                    }
                }

                // A null or empty body ends here, reported as an error rather than as a success
                // with empty text.
                if (badgeCounterRequest.callback != null) {
                    final HttpCallback<String, Exception> callback = badgeCounterRequest.callback;
                    callback.onError(new Exception("Error: empty response from the server"));
                }
            }
        };

        //send request
        HttpDispatcher.send(request);
    }
}
