/*
 * Wraps one of three deferred actions in a Runnable. The int a picks the branch, and b and c hold
 * that branch's two arguments, which run casts to the types the branch expects. Branch 0 passes a
 * capture result to a listener's callbacks. Branch 1 installs a provider into a DeferredProvider.
 * Any other id runs a Callable and reports the outcome to a completer.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.TotalCaptureResult;

import com.google.firebase.concurrent.j_2$a;

import inject.Provider;

import java.util.HashSet;
import java.util.concurrent.Callable;

import provider.DeferredProvider;

public final class x_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public x_2(int id, Object first, Object second) {
        this.a = id;
        this.b = first;
        this.c = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                final w_2.b_2 listener = (w_2.b_2) this.b;
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult) this.c;
                listener.getClass();
                HashSet hashSet = new HashSet();
                // The callbacks that return true for this result are only collected in the loop
                // and removed afterwards, so the set is never changed while it is being iterated.
                for (w_2.c_2 callback : (HashSet<w_2.c_2>) listener.a) {
                    if (callback.a(totalCaptureResult)) {
                        hashSet.add(callback);
                    }
                }
                if (!hashSet.isEmpty()) {
                    listener.a.removeAll(hashSet);
                    break;
                }
                break;
            case 1:
                DeferredProvider deferredProvider = (DeferredProvider) this.b;
                Provider provider = (Provider) this.c;
                // Only a DeferredProvider whose delegate is still EMPTY accepts a provider, so a
                // second call with the same object throws.
                if (deferredProvider.delegate == DeferredProvider.EMPTY) {
                    q1_2 handler;
                    // The handler is read and cleared in the same lock on the provider as the
                    // delegate assignment, so another thread locking that provider sees both
                    // changes together.
                    synchronized (deferredProvider) {
                        handler = deferredProvider.handler;
                        deferredProvider.handler = null;
                        deferredProvider.delegate = provider;
                    }
                    handler.getClass();
                } else {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                break;
            default:
                Callable callable = (Callable) this.b;
                com.google.firebase.concurrent.j_2.b_2 completer = (com.google.firebase.concurrent.j_2.b_2) this.c;
                // A normal return from call is passed to r, and an Exception thrown by call is
                // passed to s.
                try {
                    Object result = callable.call();
                    ((j_2$a) completer).this$0.r(result);
                } catch (Exception e) {
                    ((j_2$a) completer).this$0.s(e);
                }
                break;
        }
    }
}
