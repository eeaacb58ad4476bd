/*
 * Base for requests that ask the server for a file URL and report the outcome to a UrlListener.
 * The request id is the account id after passing it through the components' URL resolver. The
 * response handler parses a body with a relative path and signed query parameters into a
 * UrlResult. It passes the result to onUrl, or to onError when the path is empty. A reply of type
 * StringResponse switches to a handler that reports an error. Subclasses supply the request name
 * and message.
 */
package app.requests2;

import android.text.TextUtils;

import app.socket.ResponseHandler;
import com.evdedex.api.response.model.IdValuePair;
import fileurl.UrlListener;
import response.UrlResult;
import evdedex.request.ServerRequest;
import evdedex.request.TypedRequest;
import logging.Logger;
import messaging.response.MessagingComponents;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseGenerateUrlRequest extends TypedRequest<ServerRequest.ServerResponse, BaseGenerateUrlRequest> {

    public final UrlListener callback;

    public BaseGenerateUrlRequest(MessagingComponents components, String accountId, UrlListener callback) {
        // The resolved value becomes the inherited id that prefixes the lost-request error text.
        super(components.urlResolver.resolve(accountId));
        this.callback = callback;
    }

    @Override
    public final ResponseHandler<ServerRequest.ServerResponse, BaseGenerateUrlRequest> getResponseHandler() {
        return new ResponseHandler() {
            @Override
            public final String getMessageType() {
                return ".ams.ms.BaseGenerateURL$Response";
            }

            @Override
            public final ResponseHandler adaptToType(String type) {
                // Only the exact type "StringResponse" switches handlers. Any other type,
                // including null, which TextUtils.equals accepts, keeps this handler.
                ResponseHandler handler = null;

                if (TextUtils.equals(type, "StringResponse")) {
                    // error responses
                    handler = new BaseGetUrlStringResponse(BaseGenerateUrlRequest.this);
                }

                return handler != null ? handler : this; // return this ResponseHandler if nothing else matches
            }

            @Override
            public final void onSent() {
                // This callback reports failure. The listener receives the request id followed by
                // the lost-request text, and the same text is logged as a warning.
                String error = BaseGenerateUrlRequest.this.id + ": Request lost (socket closed) for get url.";
                BaseGenerateUrlRequest.this.callback.onError(error);
                Logger.warn("BaseGetUrlRequest", error);
            }

            @Override
            public final boolean isComplete(Object data) {
                UrlResult urlResult = ((ServerRequest.ServerResponse)data).data;

                // An empty or null relative path counts as failure. True is returned on both
                // branches, whether the listener got a URL or an error.
                if (TextUtils.isEmpty(urlResult.relativePath)) {
                    BaseGenerateUrlRequest.this.callback.onError("No relative path returned!!");
                } else {
                    BaseGenerateUrlRequest.this.callback.onUrl(urlResult);
                }
                return true;
            }

            @Override
            public final Object parseResponse(JSONObject responseJson) throws JSONException {
                ServerRequest.ServerResponse response = new ServerRequest.ServerResponse(responseJson);
                // getJSONObject throws JSONException when "body" or "queryParams" is missing or
                // not an object. optString returns an empty string for an absent relativePath,
                // temp_url_sig or temp_url_expires.
                JSONObject data = responseJson.getJSONObject("body");
                response.data = new UrlResult();
                if(data != null) {
                    String relativePath = response.data.relativePath = data.optString("relativePath");
                    JSONObject params = data.getJSONObject("queryParams");
                    // The signature is stored as the pair's id and the expiry as its value.
                    IdValuePair tempUrlParams = new IdValuePair();
                    tempUrlParams.id = params.optString("temp_url_sig");
                    String expires = tempUrlParams.value = params.optString("temp_url_expires");
                    response.data.tempUrlParams = tempUrlParams;
                    // the URL signature is not written to the log
                    Logger.debug("k6.b", "RELATIVE_PATH:" + relativePath + " TEMP_URL:*** EXPIRE_TIME:" + expires);
                }
                return response;
            }
        };
    }
}
