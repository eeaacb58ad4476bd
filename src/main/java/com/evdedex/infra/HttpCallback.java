package com.evdedex.infra;

/**
 * Outcome of an asynchronous call: exactly one of onSuccess and onError is called. Raw
 * implementations receive Object and Throwable.
 */
public interface HttpCallback<T, E extends Throwable> {
    void onSuccess(T result);

    void onError(E error);
}
