/*
 * Base for HTTP requests, holding method, url, headers, parameters, an optional body and a
 * callback. It turns an OkHttp Response into a success or error callback. Each subclass fixes its
 * method and decides whether getResult exposes the body. handleResponse sends successful responses
 * to deliverSuccess and everything else, including body read failures, to handleError.
 */
package com.evdedex.infra.network.http.request;

import android.util.Pair;

import app.body.HttpRequestBody;

import com.evdedex.infra.HttpCallback;
import com.evdedex.infra.network.http.HttpException;
import com.evdedex.infra.otel.LPTraceType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import okhttp3.Response;

public abstract class HttpRequest {
    /**
     * Pairs of header name and value. Index 0 always holds User-Agent, which addHeader relies on.
     */
    public final ArrayList headers;
    public final HttpMethod method;
    public String url;
    public final ArrayList parameters;
    public HttpRequestBody result;
    public HttpCallback callback;
    public LPTraceType traceType;
    /**
     * Default timeout of 30 seconds; the field is public and can be changed per request.
     */
    public int timeoutMillis = 30000;

    public HttpRequest(String url, HttpMethod method, LPTraceType traceType) {
        this.url = url;
        this.method = method;
        this.headers = new ArrayList();
        this.headers.add(Pair.create("User-Agent", "ANDROID"));
        this.traceType = traceType;
        this.parameters = new ArrayList();
    }

    public final void addHeader(String headerKey, String headerVal) {
        // The default User-Agent header always sits at index 0
        if (headerKey.equals("User-Agent")) {
            this.headers.set(0, Pair.create("User-Agent", headerVal));
        } else {
            this.headers.add(Pair.create(headerKey, headerVal));
        }

    }

    public final void handleError(Exception exception) {
        if (exception != null) {
            Logger.warnWithException("HttpRequest", " Error while sending http request : Error msg: " + exception.getMessage(), exception);
        } else {
            Logger.warn("HttpRequest", " Error while sending http request; no exception given");
        }

        if (this.callback != null) {
            this.callback.onError(exception);
        }

    }

    /**
     * Reads the whole body as a string and hands it to the callback; a null response yields an
     * empty string. Callers must ensure callback is non-null, as handleResponse does.
     */
    public void deliverSuccess(Response response) throws IOException {
        this.callback.onSuccess(response != null ? response.body().string() : "");
    }

    public final void handleResponse(Response response) {
        try {
            if (response != null && response.isSuccessful()) {
                Logger.debug("HttpRequest", "onSuccess! " + response.code());
                if (this.callback != null) {
                    this.deliverSuccess(response);
                }
            } else {
                Logger.debug("HttpRequest", "onResponseFailure " + response);
                if (this.callback != null) {
                    // A missing response becomes a plain Exception. Codes 200 to 399 that were not
                    // successful, such as 304, pass null. Anything else, such as 404, becomes an
                    // HttpException with the body text. handleError, and so its warning log, runs
                    // only when a callback is set.
                    this.handleError(response == null ? new Exception("On Response Error : no Response") : (200 <= response.code() && response.code() < 400 ? null : new HttpException(response.code(), response.body() != null ? response.body().string() : null)));
                }
            }
        } catch (IOException exception) {
            this.handleError(exception);
        }

    }

    public abstract HttpRequestBody getResult();

    /**
     * Replaces the current list; null or empty input just leaves it cleared.
     */
    public final void setParameters(List<String> parameters) {
        this.parameters.clear();
        if (parameters != null && !parameters.isEmpty()) {
            this.parameters.addAll(parameters);
        }

    }

    public enum HttpMethod {
        GET,
        HEAD,
        POST,
        PUT;

        HttpMethod() {
        }
    }
}
