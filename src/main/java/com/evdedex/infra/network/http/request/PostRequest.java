/*
 * HTTP POST request type whose getResult returns the inherited result field, the body set by its
 * caller, which may be null.
 */
package com.evdedex.infra.network.http.request;

import app.body.HttpRequestBody;

import com.evdedex.infra.otel.LPTraceType;

public final class PostRequest extends HttpRequest {
    public static final HttpMethod METHOD = HttpMethod.POST;

    public PostRequest(String url, LPTraceType traceType) {
        super(url, METHOD, traceType);
    }

    @Override
    public final HttpRequestBody getResult() {
        return result;
    }
}
