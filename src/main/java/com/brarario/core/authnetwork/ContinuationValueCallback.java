/*
 * Adapts an android.webkit ValueCallback to a coroutine: receiving a value resumes the stored
 * continuation with that value as a Boolean result.
 */
package com.brarario.core.authnetwork;

import android.webkit.ValueCallback;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

public final class ContinuationValueCallback<T> implements ValueCallback {
    public final Continuation<Boolean> continuation;

    public ContinuationValueCallback(SafeContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onReceiveValue(Object object) {
        // The cast throws ClassCastException if the callback delivers anything other than a
        // Boolean or null.
        this.continuation.resumeWith(Result.constructor_impl((Boolean) object));
    }
}
