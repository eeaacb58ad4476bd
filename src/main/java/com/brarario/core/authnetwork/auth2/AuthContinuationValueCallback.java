package com.brarario.core.authnetwork.auth2;

import android.webkit.ValueCallback;

import kotlin.coroutines.Continuation;

/**
 * Bridges a WebView value callback to a coroutine. It may resume only once, since a second resume
 * on the SafeContinuation throws IllegalStateException.
 */
public final class AuthContinuationValueCallback<T> implements ValueCallback<Boolean> {
    public final Continuation<Boolean> continuation;

    public AuthContinuationValueCallback(Continuation<Boolean> continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onReceiveValue(Boolean object) {
        // Resumes the caller with the removal result; null is passed through.
        this.continuation.resumeWith(object);
    }
}
