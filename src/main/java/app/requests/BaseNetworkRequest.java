/*
 * Base for network requests that builds an OkHttp Request with no body from the subclass's HTTP
 * method and path. The URL and base URL come from the NetworkRequest default implementations, and
 * the other settings are fixed defaults that subclasses change by overriding getters. toRequest
 * reads these getters in order: method, URL, optional default headers, then extra headers.
 */
package app.requests;

import app.oauth.PathParam;
import app.oauth.QueryParam;
import app.oauth.RequestHeader;
import com.brarario.core.network.extensions.RequestExtensionsKt;
import com.brarario.core.network.models.HTTPMethod;
import com.brarario.core.network.models.error.GlobalErrorAction;

import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;
import java.util.Collections;

import okhttp3.Request;

/**
 * NetworkRequest that overrides the default constructed [Request] i.e. {@link #toRequest()}
 */
public abstract class BaseNetworkRequest implements NetworkRequest, RequestConfig {
    /**
     * Set only through setDisableAutoErrorHandling or the chaining disableAutoErrorHandling, and
     * false until then.
     */
    private boolean disableAutoErrorHandling;

    /**
     * All three lists are one shared, immutable empty Kotlin list cast to different element types.
     * They add nothing unless a subclass overrides the getter.
     */
    private final List<RequestHeader> extraHeaders = (List) EmptyList.INSTANCE;
    private final List<PathParam> urlPathItems = (List<PathParam>) (List) extraHeaders;
    private final List<QueryParam> urlQueryItems = (List<QueryParam>) (List) urlPathItems;

    public abstract HTTPMethod getHttpMethod();

    /**
     * Returns this so the call can be chained while building a request config.
     */
    public RequestConfig disableAutoErrorHandling() {
        setDisableAutoErrorHandling(true);
        return this;
    }

    @Override
    public String getBaseRequestUrl() {
        return NetworkRequest.DefaultImpls.getBaseRequestUrl(this);
    }

    @Override
    public boolean getDisableAutoErrorHandling() {
        return disableAutoErrorHandling;
    }

    @Override
    public Map<String, GlobalErrorAction> getErrorActions() {
        return Collections.emptyMap();
    }

    public List<RequestHeader> getExtraHeaders() {
        return extraHeaders;
    }

    @Override
    public String getFeatureFlagName() {
        return null;
    }

    @Override
    public abstract String getPath();

    @Override
    public boolean getOverrideUrlIsFullyQualified() {
        return false;
    }

    @Override
    public String getOverridingUrl() {
        return null;
    }

    @Override
    public boolean getOverrideAllDefaultInterceptors() {
        return false;
    }

    @Override
    public boolean getShouldFollowRedirects() {
        return true;
    }

    @Override
    public boolean getShouldAutoRetry() {
        return false;
    }

    public boolean getOverrideDefaultHeaders() {
        return false;
    }

    public String getUrl() {
        return NetworkRequest.DefaultImpls.getUrl(this);
    }

    @Override
    public List<PathParam> getUrlPathItems() {
        return urlPathItems;
    }

    @Override
    public List<QueryParam> getUrlQueryItems() {
        return urlQueryItems;
    }

    @Override
    public void setDisableAutoErrorHandling(boolean disableAutoErrorHandling) {
        this.disableAutoErrorHandling = disableAutoErrorHandling;
    }

    @Override
    public Request toRequest() {
        // With a null body, OkHttp accepts only methods that allow no body, such as GET. For POST
        // or PUT, Request.Builder.method throws IllegalArgumentException.
        final Request.Builder requestBuilder = new Request.Builder()
                .method(getHttpMethod().getMethod(), null)
                .url(getUrl());
        // A subclass returning true from getOverrideDefaultHeaders skips the defaults, yet the
        // extra headers are still added.
        if (!getOverrideDefaultHeaders()) {
            RequestExtensionsKt.addDefaultHeaders(requestBuilder);
        }
        RequestExtensionsKt.addHeaders(requestBuilder, getExtraHeaders());
        return requestBuilder.build();
    }
}
