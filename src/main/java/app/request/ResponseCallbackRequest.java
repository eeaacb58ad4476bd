/*
 * Specializes a GET request so a successful delivery passes the OkHttp Response object straight to
 * the stored callback; with no callback set, delivery does nothing.
 */
package app.request;

import com.evdedex.infra.HttpCallback;
import com.evdedex.infra.network.http.request.GetRequest;
import com.evdedex.infra.otel.LPTraceType;

import okhttp3.Response;

public final class ResponseCallbackRequest extends GetRequest {

    public ResponseCallbackRequest(String url, LPTraceType traceType) {
        super(url, traceType);
    }

    @Override
    public final void deliverSuccess(Response response) {
        // Read into a local once so the check and the call see the same reference.
        HttpCallback httpCallback = this.callback;
        if (httpCallback != null) {
            // A null response goes to handleError as an exception and never reaches onSuccess.
            if (response == null) {
                handleError(new Exception("No Stream Available!"));
            } else {
                httpCallback.onSuccess(response);
            }
        }
    }
}
