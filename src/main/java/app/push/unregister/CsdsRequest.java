/*
 * Looks up an account's service base URIs over HTTPS GET and delivers them as a map from service
 * name to base URI. The constructor fixes host, accountId, headers and callback; execute builds
 * the URL, sets a 30-second timeout and the headers, and hands the request to HttpDispatcher. The
 * response callback accepts either an object with a "baseURIs" array or a single service object,
 * turns the entries into a HashMap via parseBaseUris, and reports an empty list, a parse failure,
 * an empty body or a transport error through callback.onError.
 */
package app.push.unregister;

import com.evdedex.infra.network.http.request.GetRequest;

import com.evdedex.infra.HttpCallback;

import com.evdedex.infra.network.http.request.HttpRequest;
import com.evdedex.infra.otel.LPTraceType;

import network.HttpDispatcher;
import logging.Logger;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CsdsRequest implements com.evdedex.infra.Command {

    private static final String TAG = "CSDSRequest";
    public final HttpCallback<HashMap<String, String>, Exception> callback;
    public final String accountId;
    public final List<String> headers;
    public final String host;

    public CsdsRequest(String host, String accountId,
                       List<String> headers,
                       HttpCallback<HashMap<String, String>, Exception> callback) {
        super();

        this.callback = callback;
        this.accountId = accountId;
        this.headers = headers;
        this.host = host;

    }

    /**
     * Each array element adds its "service" and "baseURI" strings in array order; a missing key
     * reads as "", and a repeated service name keeps the last baseURI.
     */
    public static HashMap parseBaseUris(final CsdsRequest r, final JSONArray array) {
        // Throws NullPointerException when r is null, before any parsing; r is otherwise unused.
        r.getClass();
        final HashMap<String, String> map = new HashMap<String, String>(array.length());

        for (int i = 0; i < array.length(); ++i) {
            final JSONObject jsonObject = array.optJSONObject(i);
            final String service = jsonObject.optString("service");
            final String baseUri = jsonObject.optString("baseURI");
            Logger.debug(TAG, "serviceName: " + service + " : " + baseUri);
            map.put(service, baseUri);
        }
        return map;
    }

    @Override
    public final void execute() {
        final boolean empty = "".length() == 0;
        String url;
        if (empty) {
            // %1$s and %2$s take host and accountId by position, and version=1.0 is sent as a
            // query parameter.
            url = String.format("https://%1$s/csdr/account/%2$s/service/baseURI.json?version=1.0", this.host,
                    this.accountId);
        } else {
            url = String.format("https://%1$s/csdr/account/%2$s/service/%3$s/baseURI.json?version=1.0", this.host,
                    this.accountId, "");
        }

        final HttpRequest request = new GetRequest(url, LPTraceType.CSDS_DOMAINS_REQ);
        request.timeoutMillis = 30000;
        request.setParameters(headers);

        request.callback = new HttpCallback() {

            @Override
            public final void onError(Throwable e) {
                final Exception exception = (Exception) e;

                Logger.warn(TAG, "CSDS failed! url = " + url + ". error: ", exception);
                CsdsRequest.this.callback.onError(exception);
            }

            @Override
            public final void onSuccess(Object s) {
                final String csdsString = (String) s;
                final boolean success = csdsString != null && csdsString.length() != 0;

                if (success) {
                    try {
                        final JSONObject csdsJson = new JSONObject(csdsString);
                        // A body without "baseURIs" is treated as one service object and wrapped
                        // in a one-element array; for example {"service":"s","baseURI":"b"}
                        // becomes the map {s=b}.
                        final JSONArray jsonBaseUris = csdsJson.has("baseURIs") ? csdsJson.optJSONArray("baseURIs") : new JSONArray().put(csdsJson);
                        // An empty "baseURIs" array is reported as "Brand not found", with the URL
                        // in the message so the failing account can be seen.
                        if (jsonBaseUris.length() == 0) {
                            CsdsRequest.this.callback.onError(new Exception("CSDS response: Brand not found. url = " + url));
                        } else {
                            final HashMap<String, String> baseUris = parseBaseUris(CsdsRequest.this, jsonBaseUris);
                            CsdsRequest.this.callback.onSuccess(baseUris);
                        }
                    } catch (JSONException e) {
                        // Malformed JSON reaches the callback as the JSONException itself, not
                        // wrapped.
                        CsdsRequest.this.callback.onError(e);
                    }
                } else {
                    CsdsRequest.this.callback.onError(new Exception("CSDS response: csdsString is empty"));
                }
            }
        };

        HttpDispatcher.send(request);
    }
}
