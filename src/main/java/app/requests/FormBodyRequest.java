/*
 * Form-encoded request. toRequest collects the subclass's form params into an OkHttp form body and
 * builds the URL itself by filling path params and appending query params. It then sends the
 * request with the subclass's HTTP method plus default and extra headers.
 */
package app.requests;

import app.oauth.FormParam;
import com.brarario.core.network.extensions.RequestExtensionsKt;


import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;

public abstract class FormBodyRequest extends BaseNetworkRequest implements FormRequest {
    @Override
    public abstract List<FormParam> getFormParams();

    @Override
    public final Request toRequest() {
        final var requestBodyBuilder = new FormBody.Builder();
        for (var formParam : getFormParams()) {
            requestBodyBuilder.add(formParam.key(), formParam.value());
        }
        // The URL is built here instead of through getUrl. A base URL B and a filled path p give
        // B/p, so a base URL ending in a slash yields a double slash.
        final String pathWithParams = RequestExtensionsKt.fillPathParams(getPath(), getUrlPathItems());
        final String urlDestination = getBaseRequestUrl() + "/" + pathWithParams;
        final String urlWithQueryParams = RequestExtensionsKt.appendQueryParams(urlDestination, getUrlQueryItems());
        final Request.Builder requestBuilder = new Request.Builder()
                .method(getHttpMethod().getMethod(), requestBodyBuilder.build())
                .url(urlWithQueryParams);
        // Default headers are added unconditionally, so getOverrideDefaultHeaders has no effect on
        // form requests.
        RequestExtensionsKt.addDefaultHeaders(requestBuilder);
        RequestExtensionsKt.addHeaders(requestBuilder, getExtraHeaders());
        return requestBuilder.build();
    }
}
