/*
 * Registers or unregisters a device at a push endpoint by POSTing a JSON body, and reports the
 * outcome through callback. The constructor fixes all request data; callback is set separately and
 * may stay null, in which case results are only logged. execute builds the body with buildJson,
 * picks the register or unregister trace type, logs the body with the JWT masked and hands the
 * request to HttpDispatcher. Transport errors go to notifyFailure and response bodies to
 * handleResponse, which treats a non-empty "pnToken" in the reply as success.
 */
package app.push.unregister;

import com.evdedex.infra.network.http.request.PostRequest;

import com.evdedex.infra.HttpCallback;

import android.text.TextUtils;

import app.body.JsonObjectBody;

import com.evdedex.infra.network.http.request.HttpRequest;
import com.evdedex.infra.otel.LPTraceType;

import network.HttpDispatcher;
import logging.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request that registers or unregisters the device at the pusher.
 *
 */
public class PushRegistrationRequest implements com.evdedex.infra.Command {

    public final String jwt;
    public final String platform;
    private static final String TAG = "PushRequest";
    private static final String DEVICE_ID = "deviceId";
    public final String pusherUrl;
    public final String pnToken;
    public final String appId;
    public final String lpid;
    public final String authType;
    public HttpCallback<Void, Exception> callback;
    public final List<String> headers;
    /**
     * Chooses only the trace type in execute; the URL and the body are built the same way for
     * register and unregister.
     */
    public final boolean register;

    public PushRegistrationRequest(final String pusherUrl, final String lpid,
                                   final String appInstallationId,
                                   final String pnToken, final String jwt,
                                   final String platform, final String authType,
                                   final List<String> headers,
                                   final boolean register) {
        super();

        this.pusherUrl = pusherUrl;
        this.lpid = lpid;
        this.appId = appInstallationId;
        this.pnToken = pnToken;
        this.jwt = jwt;
        this.platform = platform;
        this.authType = authType;
        this.headers = headers;
        this.register = register;
    }


    /**
     * Builds the body from the constructor fields plus a fixed deviceId and two outbound-messaging
     * flags set to true. A JSONException is swallowed, so the object is returned with whatever was
     * put before it. Null fields are left out, since JSONObject.put with a null value removes the
     * key.
     */
    public JSONObject buildJson() {
        final JSONObject json = new JSONObject();
        try {
            json.put("appId", appId);
            json.put(
                    "lpid", lpid);

            json.put("platform", platform);
            json.put("pnToken", pnToken);
            json.put(DEVICE_ID, "12345678");


            json.put("jwt", this.jwt);
            json.put("authType", authType);
            json.put("outboundMessagingSupport", true);
            json.put("outboundMessagingRichContent", true);

        } catch (JSONException ignore) {
        }

        return json;
    }

    /**
     * A non-null exception is logged and becomes the cause of the exception passed to the
     * callback; a null one gives a plain message with no cause. Nothing is delivered when callback
     * is null.
     */
    public void notifyFailure(final Exception exception) {
        if (exception != null) {
            Logger.error(TAG, "onError ", exception);
            final HttpCallback<Void, Exception> callback = this.callback;
            if (callback != null) {
                callback.onError(new Exception("Failed to register to pusher. response message = ", exception));
            }
        } else {
            final HttpCallback<Void, Exception> callback = this.callback;
            if (callback != null) {
                callback.onError(new Exception("Failed to register to pusher."));
            }
        }
    }

    /**
     * The reply decides the outcome: {"pnToken":"t"} calls onSuccess(null); {"message":"m"}
     * without a token fails with "m"; any other JSON fails with the body in the message, and
     * non-JSON fails with the body as the message.
     */
    public void handleResponse(String body) {
        if (TextUtils.isEmpty(body)) {
            notifyFailure(new Exception("Empty response!"));
            return;
        }
        try {
            final JSONObject jsonObject = new JSONObject(body);
            final String responseToken = jsonObject.optString("pnToken");
            if (!TextUtils.isEmpty(responseToken)) {
                Logger.debug(TAG, "onSuccess " + body);
                final HttpCallback<Void, Exception> callback = PushRegistrationRequest.this.callback;
                if (callback != null) {
                    callback.onSuccess(null);
                }
            } else {
                final String message = jsonObject.optString("message");
                if (!TextUtils.isEmpty(message)) {
                    notifyFailure(new Exception(message));
                } else {
                    notifyFailure(new Exception("Empty register pusher response " + body));
                }
            }
        } catch (JSONException ex) {
            notifyFailure(new Exception(body));
        }
    }

    @Override
    public final void execute() {
        JSONObject reqData = buildJson();
        LPTraceType traceType = register ? LPTraceType.PUSHER_REGISTER_REQ : LPTraceType.PUSHER_UNREGISTER_REQ;
        final HttpRequest request = new PostRequest(this.pusherUrl, traceType);
        //set body
        JsonObjectBody body = new JsonObjectBody(reqData);
        // The JSON body is attached through the request's result field.
        request.result = body;

        request.setParameters(this.headers);

        Logger.info(TAG, "Pusher url " + this.pusherUrl);

        Logger.debug(TAG, "pusherJson " + maskJwt(reqData.toString()));
        Logger.debug(TAG, "pusherJson body " + maskJwt(body.toString()));
        //listen to callback
        request.callback = new HttpCallback() {

            @Override
            public final void onError(Throwable e) {
                notifyFailure((Exception) e);
            }

            @Override
            public final void onSuccess(Object s) {
                handleResponse((String) s);
            }
        };

        //send request
        HttpDispatcher.send(request);
    }

    // Hides the JWT in text that is written to the log
    private String maskJwt(String text) {
        // The empty check matters: String.replace with an empty target would insert "***" between
        // every character of the text.
        return TextUtils.isEmpty(jwt) ? text : text.replace(jwt, "***");
    }
}
