package com.brarario.core.authnetwork.auth2;

import android.webkit.ValueCallback;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

/**
 * Bridges a WebView value callback to a coroutine. It may resume only once, since a second resume
 * on the SafeContinuation throws IllegalStateException.
 */
public final class AuthContinuationValueCallback<T> implements ValueCallback {
    public final Continuation<Boolean> continuation;

    public AuthContinuationValueCallback(SafeContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onReceiveValue(Object object) {
        // A non-Boolean value throws ClassCastException before the resume; null is passed through.
        this.continuation.resumeWith(Result.constructor_impl((Boolean) object));
    }
}
