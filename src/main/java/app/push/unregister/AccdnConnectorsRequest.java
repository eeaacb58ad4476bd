/*
 * Fetches an account's connector list over HTTPS GET and reports it through the callback passed to
 * the constructor. execute builds the URL from host and accountId, attaches filters as request
 * parameters and hands the request to HttpDispatcher, and the anonymous callback then decides the
 * outcome. Only a body that parses as a non-empty JSON array reaches callback.onSuccess; every
 * other body, and every transport error, ends in callback.onError.
 */
package app.push.unregister;

import com.evdedex.infra.network.http.request.GetRequest;

import com.evdedex.infra.HttpCallback;

import com.evdedex.infra.network.http.request.HttpRequest;
import com.evdedex.infra.otel.LPTraceType;

import network.HttpDispatcher;
import logging.Logger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AccdnConnectorsRequest implements com.evdedex.infra.Command {

    private static final String TAG = "ACCDNConnectorsRequest";
    public final String host;
    public final String accountId;
    public final HttpCallback<String, Exception> callback;

    public final List<String> filters;

    /**
     * The headers argument is stored as filters, which execute later passes to setParameters.
     */
    public AccdnConnectorsRequest(final String host, final String accountId,
                                  final List<String> headers,
                                  final HttpCallback<String, Exception> callback) {
        super();

        this.host = host;
        this.accountId = accountId;
        this.filters = headers;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        // With a null or empty host nothing is sent and the callback is never invoked, so a caller
        // waiting on it gets no answer.
        if (host == null || host.length() <= 0) {
            return;
        }

        Logger.info(TAG, "Sending ACCDN connectors request...");

        // host and accountId are inserted verbatim, so host must carry no scheme or trailing
        // slash.
        final String url = String.format("https://%s/api/account/%s/configuration/le-connectors/all-connectors", host,
                accountId);

        final HttpRequest request = new GetRequest(url, LPTraceType.ACCDN_CONNECTORS_REQ);
        request.setParameters(filters);

        request.callback = new HttpCallback() {
            @Override
            public final void onError(Throwable throwable) {
                final Exception exception = (Exception) throwable;
                final AccdnConnectorsRequest connectorsRequest = AccdnConnectorsRequest.this;
                connectorsRequest.getClass();

                Logger.warn(TAG, "Failed to get connector information: " + exception);
                connectorsRequest.callback.onError(exception);
            }

            @Override
            public final void onSuccess(Object str) {
                final String response = (String) str;
                final AccdnConnectorsRequest connectorsRequest = AccdnConnectorsRequest.this;
                connectorsRequest.getClass();
                Logger.info(TAG, "Successfully got connector information: " + response);

                final HttpCallback<String, Exception> callback = connectorsRequest.callback;
                if (response != null) {
                    try {
                        // "[]" parses but has length 0, so it falls through to onError; a body
                        // that is not an array throws JSONException and goes to the catch instead.
                        if (new JSONArray(response).length() > 0) {
                            callback.onSuccess(response);
                            return;
                        }
                    } catch (JSONException jsonException) {
                        // A JSON object with an "error" key only has that value logged; any parse
                        // failure here is swallowed, and both cases still end in onError below.
                        try {
                            final JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error")) {
                                Logger.warn(TAG, "Got error response: " + jsonObject.get("error"));
                            }
                        } catch (Exception exception) {
                            // Do nothing
                        }
                    }
                }
                // Reached for null, empty-array, object and unparseable bodies; the exception
                // message is the raw response text, or null when the response was null.
                callback.onError(new Exception(response));
            }
        };

        HttpDispatcher.send(request);
    }
}
