package app.requests;

/**
 * Groups URL conversion, interceptor, redirect, retry and error-handling settings for one request.
 */
public interface RequestConfig extends RequestConvertible, InterceptorConfig, RedirectPolicy, RetryPolicy, ErrorHandlingConfig {
    /**
     * True turns off automatic error handling for this request.
     */
    boolean getDisableAutoErrorHandling();

    void setDisableAutoErrorHandling(boolean disable);
}
