/*
 * Fetches an account's tag configuration and turns it into a RetryState for the callback. The
 * caller sets host, accountId, headers and callback, then execute sends a GET with a 30-second
 * timeout through HttpDispatcher. An empty body, malformed JSON or a transport error each yield a
 * fresh RetryState through onSuccess; only an SSLPeerUnverifiedException reaches callback.onError.
 * A response with a "features" object is parsed by parseFeatureJson, otherwise a "retry" object is
 * parsed by parseRetryJson.
 */
package app.push.unregister;

import com.evdedex.infra.network.http.request.GetRequest;

import com.evdedex.infra.HttpCallback;

import android.text.TextUtils;

import app.dialog.RetryState;

import com.evdedex.infra.network.http.request.HttpRequest;
import com.evdedex.infra.otel.LPTraceType;

import network.HttpDispatcher;
import logging.Logger;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONException;
import org.json.JSONObject;

public final class LpTagRequest implements com.evdedex.infra.Command {

    public HttpCallback<RetryState, Exception> callback;
    public List<String> headers;
    public String accountId;
    public String host;

    private static final String TAG = "LptagRequest";

    @Override
    public final void execute() {
        // build the request
        String url = String.format("https://%1$s/lptag/api/account/%2$s/configuration/applications/taglets/?v=2.0&scp=mb",
                host, accountId);

        HttpRequest reqHttp = new GetRequest(url, LPTraceType.LP_TAG_REQ);
        reqHttp.timeoutMillis = 30000;
        reqHttp.setParameters(headers);

        reqHttp.callback = new HttpCallback() {
            @Override
            public final void onError(Throwable e) {
                Logger.warn(TAG, "LPTag failed! Received error. AutoMessage is Off. Return success", (Exception) e);
                // A failed certificate peer verification is the one error passed on as an error;
                // every other failure becomes onSuccess with a default RetryState.
                if (e instanceof SSLPeerUnverifiedException) {
                    callback.onError((Exception) e);
                } else {
                    callback.onSuccess(new RetryState());
                }
            }

            @Override
            public final void onSuccess(Object response) {
                String lptagString = (String) response;
                Logger.debug(TAG, "onSuccess: received response: " + lptagString);
                RetryState data = new RetryState();
                if (TextUtils.isEmpty(lptagString)) {
                    Logger.warn(TAG, "LPTag failed! lptagString is empty. AutoMessage is Off. Return success");
                    callback.onSuccess(data);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(lptagString);

                    // If received return features json
                    JSONObject features = jsonObject.optJSONObject("features");
                    // "features" takes precedence: when both objects are present, "retry" is never
                    // read.
                    if (features != null) {
                        Logger.debug(TAG, "onSuccess: Received Features json. Parse and return");
                        data = parseFeatureJson(features);
                        callback.onSuccess(data);
                        return;
                    }

                    // If received return retry json
                    JSONObject retry = jsonObject.optJSONObject("retry");
                    if (retry != null) {
                        Logger.debug(TAG, "onSuccess: Received Retry json. Parse and return");
                        data = parseRetryJson(retry);
                    }
                    // Without "features" or "retry" the callback gets the RetryState created
                    // before parsing.
                    callback.onSuccess(data);
                } catch (JSONException e) {
                    // Malformed JSON is still reported as success, carrying a default RetryState.
                    Logger.warn(TAG, "Error parsing LPTag data. AutoMessage is Off. Return success", e);
                    callback.onSuccess(data);
                }
            }
        };
        //send request
        HttpDispatcher.send(reqHttp);
    }

    private RetryState parseFeatureJson(JSONObject feature) {
        RetryState data = new RetryState();
        // Only the "Messaging.Auto_Messages" flag is read, and a missing value gives false; both
        // counts are set to 0.
        data.isSynced = feature.optBoolean("Messaging.Auto_Messages");
        data.retryCount = 0;
        data.sendCount = 0;
        return data;
    }

    private RetryState parseRetryJson(JSONObject retry) {
        RetryState data = new RetryState();
        // "timeout" goes into retryCount and "maxRetries" into sendCount, each 0 when absent; for
        // example {"timeout":5,"maxRetries":3} gives retryCount 5 and sendCount 3, with isSynced
        // false.
        data.retryCount = retry.optInt("timeout", 0);
        data.sendCount = retry.optInt("maxRetries", 0);
        data.isSynced = false;
        return data;
    }
}
