/*
 * Fetches an account's property settings as raw text and passes them to the callback. The caller
 * sets host, accountId, headers and callback before execute, which sends a GET with a 30-second
 * timeout through HttpDispatcher; callback is used without a null check. A non-empty body goes to
 * onSuccess, while an empty body or a transport error goes to onError.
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

public final class SiteSettingsRequest implements com.evdedex.infra.Command {

    private static final String TAG = "SiteSettingsRequest";
    public String accountId;
    public HttpCallback<String, Exception> callback;
    public List<String> headers;
    public String host;

    @Override
    public final void execute() {
        // host and accountId are concatenated verbatim, so a null value appears as the text "null"
        // in the URL.
        final String url = "https://" + host + "/api/account/" + accountId + "/configuration/setting/accountproperties";

        HttpRequest request = new GetRequest(url, LPTraceType.ACCDN_SETTINGS_REQ);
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
                // null and "" both count as empty here and are reported as "site settings string
                // is empty".
                if (TextUtils.isEmpty(data)) {
                    final ErrorCode errorCode = ErrorCode.ERR_0000004C;
                    Logger.error(TAG, errorCode, "onSuccess: site settings string is empty");
                    callback.onError(new Exception("site settings string is empty"));
                    return;
                }
                logging.Logger.debug(SiteSettingsRequest.TAG, "siteSettingsRequest - onCompleted " + data);
                callback.onSuccess(data);
            }
        };

        HttpDispatcher.send(request);
    }
}
