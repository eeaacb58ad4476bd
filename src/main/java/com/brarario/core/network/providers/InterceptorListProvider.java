/*
 * Supplies a list of OkHttp interceptors through a single getter.
 */
package com.brarario.core.network.providers;

import java.util.List;

import okhttp3.Interceptor;

public interface InterceptorListProvider {
    List<Interceptor> getInterceptors();
}
