/*
 * Exposes one flag asking whether all default interceptors are overridden.
 */
package app.requests;

public interface InterceptorConfig {
    boolean getOverrideAllDefaultInterceptors();
}
