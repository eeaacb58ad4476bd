/*
 * HTTP GET request type with no body: getResult always returns null, even when the inherited
 * result field is set.
 */
package com.evdedex.infra.network.http.request;

import app.body.HttpRequestBody;

import com.evdedex.infra.otel.LPTraceType;

public class GetRequest extends HttpRequest {
    public static final HttpMethod METHOD = HttpMethod.GET;

    public GetRequest(String url, LPTraceType traceType) {
        super(url, METHOD, traceType);
    }

    @Override
    public final HttpRequestBody getResult() {
        return null;
    }
}
