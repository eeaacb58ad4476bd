/*
 * Supplies a future transform whose apply switches on the stored kind and returns a FutureResult
 * built from the target, never reading its input.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.impl.CameraCaptureMetaData;

import java.util.Set;

import concurrent.FutureResult;
import futures.FutureTransform;

public final class i0_2 implements FutureTransform {
    public final int a;
    public final Object b;

    public i0_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final FutureResult apply(Object obj) {
        int i = this.a;
        Object obj2 = this.b;
        switch (i) {
            case 0:
                Z_2.f_2 task = (Z_2.f_2) obj2;
                task.getClass();
                androidx.activity.b_2 predicate = new androidx.activity.b_2(0);
                long timeout = Z_2.f_2.e;
                Set<CameraCaptureMetaData.AfState> afStates = Z_2.h;
                // Kind 0 registers a listener built from the timeout constant and a fresh
                // predicate with the task, then returns the listener's b result as the next future
                // in the chain.
                Z_2.e_2 listener = new Z_2.e_2(timeout, predicate);
                task.a.h(listener);
                return listener.b;
            default:
                androidx.camera.view.a_2 view = (androidx.camera.view.a_2) obj2;
                return view.d.g();
        }
    }
}
