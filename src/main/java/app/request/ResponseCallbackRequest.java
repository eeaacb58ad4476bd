package app.request;

import com.evdedex.infra.d_2;
import com.evdedex.infra.network.http.request.a_2;
import com.evdedex.infra.otel.LPTraceType;

import okhttp3.Response;

public final class ResponseCallbackRequest extends a_2 {

    public ResponseCallbackRequest(String str, LPTraceType lPTraceType) {
        super(str, lPTraceType);
    }

    @Override
    public final void e(Response response) {
        // With no callback set, the response is dropped, even when it is null.
        d_2 httpCallback = this.f;
        if (httpCallback != null) {
            // A null response goes to c as an exception and never reaches onSuccess.
            if (response == null) {
                c(new Exception("No Stream Available!"));
            } else {
                httpCallback.onSuccess(response);
            }
        }
    }
}
