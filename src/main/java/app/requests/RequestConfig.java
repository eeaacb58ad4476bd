/*
 * Joins six request-related interfaces, so one type must implement all of them.
 */
package app.requests;

public interface RequestConfig extends NetworkRequest, RequestConvertible, InterceptorConfig, RedirectPolicy, RetryPolicy, ErrorHandlingConfig {
}
