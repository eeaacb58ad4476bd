/*
 * Downloads the mobile Android configuration JSON from the given host and passes the raw text to
 * the callback. The caller sets host, headers and callback before execute; callback is used
 * without a null check, so it must be set. A non-empty body goes to onSuccess, while an empty body
 * or a transport error goes to onError.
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

public final class ConfigurationRequest implements com.evdedex.infra.Command {

    private static final String TAG = "ConfigurationRequest";
    public HttpCallback<String, Exception> callback;
    public List<String> headers;
    public String host;

    @Override
    public final void execute() {
        // host is placed verbatim between the scheme and the fixed path, so it must not carry a
        // scheme or a trailing slash.
        final String url = "https://" + host + "/mobile/configuration/androidConfig.json";

        HttpRequest request = new GetRequest(url, LPTraceType.LPCDN_SETTINGS_REQ);
        request.timeoutMillis = 30000;
        request.setParameters(headers);

        request.callback = new HttpCallback() {
            @Override
            public final void onError(Throwable e) {
                Exception exception = (Exception) e;
                Logger.error(TAG, "Exception: ", exception);
                callback.onError(exception);
            }

            @Override
            public final void onSuccess(Object response) {
                final String data = (String) response;
                // TextUtils.isEmpty treats null and "" alike, so both report "Configuration string
                // is empty".
                if (TextUtils.isEmpty(data)) {
                    final ErrorCode errorCode = ErrorCode.ERR_0000004E;
                    Logger.error(TAG, errorCode, "onSuccess: configuration string is empty");
                    callback.onError(new Exception("Configuration string is empty"));
                    return;
                }
                logging.Logger.debug(ConfigurationRequest.TAG, "configurationRequest - onCompleted " + data);
                callback.onSuccess(data);
            }
        };

        HttpDispatcher.send(request);
    }
}
