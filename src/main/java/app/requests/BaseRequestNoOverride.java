/*
 * Base for network requests that supplies request-config defaults but defines no toRequest, so the
 * request is built by whatever NetworkRequest or a subclass provides. Subclasses give the HTTP
 * method and path, and the URL and base URL come from the NetworkRequest default implementations.
 * The other settings are fixed: redirects are followed, there is no auto retry, no overriding URL
 * or interceptors, and no error actions or feature flag.
 */
package app.requests;

import app.oauth.PathParam;
import app.oauth.QueryParam;
import app.oauth.RequestHeader;
import com.brarario.core.network.models.HTTPMethod;
import com.brarario.core.network.models.error.GlobalErrorAction;

import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;
import java.util.Collections;

/**
 * Request class that will never override the default Request construction.
 * e.g. {@link #toRequest()}
 */
public abstract class BaseRequestNoOverride implements NetworkRequest, RequestConfig {

    public abstract HTTPMethod getHttpMethod();

    private boolean disableAutoErrorHandling;

    /**
     * One immutable empty list serves as the headers, path items and query items through unchecked
     * casts, so nothing can be added to it.
     */
    private final List<RequestHeader> extraHeaders = (List) EmptyList.INSTANCE;
    private final List<PathParam> urlPathItems = (List<PathParam>) (List) extraHeaders;
    private final List<QueryParam> urlQueryItems = (List<QueryParam>) (List) urlPathItems;

    /**
     * Chaining shortcut that turns off automatic error handling and returns this.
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

    /**
     * The only setter; the flag starts false.
     */
    @Override
    public void setDisableAutoErrorHandling(boolean disableAutoErrorHandling) {
        this.disableAutoErrorHandling = disableAutoErrorHandling;
    }
}
