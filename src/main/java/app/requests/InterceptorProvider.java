/*
 * Supplies a list of OkHttp interceptors.
 */
package app.requests;

import java.util.List;

import okhttp3.Interceptor;

public interface InterceptorProvider {
    List<Interceptor> getInterceptors();
}
