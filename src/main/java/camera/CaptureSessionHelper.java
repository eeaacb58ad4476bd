/*
 * Ties capture work to the first capture start, and builds a capture session once a group of
 * futures completes. When the start quirk is present, startFuture comes from
 * CallbackToFutureAdapter, and captureCallback resolves or cancels whatever completer is stored in
 * the completer field. Without the quirk, startFuture is already complete with null and the
 * callback finds no completer. createCaptureSession waits for one future per input item, then runs
 * CaptureSessionStep on the same executor.
 */
package camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.Z0_2;
import androidx.camera.camera2.internal.h1_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.gms.internal.mlkit_vision_common.f5_2;
import com.google.mlkit.common.sdkinternal.b_2;

import app.concurrent.ExecutingFuture;

import features.CaptureStartFeature;

import futures.FutureChain;
import futures.Futures;
import futures.ListFuture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import session.SessionConfig;

public final class CaptureSessionHelper {

    public final Object lock;

    public final boolean enabled;

    public final ExecutingFuture<Void> startFuture;

    /**
     * Pending completer for startFuture. Both callbacks set it back to null, so the first start or
     * abort that sees it acts on it and later callbacks do nothing.
     */
    public CallbackToFutureAdapter.a_2<Void> completer;

    public boolean done;

    // Completes the pending completer when a capture starts, cancels it when the sequence is aborted.
    public final CameraCaptureSession.CaptureCallback captureCallback;

    public CaptureSessionHelper(b_2 quirks) {
        this.lock = new Object();
        this.done = false;
        this.captureCallback = new CameraCaptureSession.CaptureCallback() {
            @Override
            public final void onCaptureSequenceAborted(CameraCaptureSession cameraCaptureSession, int i) {
                CaptureSessionHelper helper = CaptureSessionHelper.this;
                CallbackToFutureAdapter.a_2 completer = helper.completer;
                if (completer != null) {
                    // d is set before the cancel attempt; a, b and c are cleared only when
                    // cancel(true) on the wrapped future succeeds.
                    completer.d = true;
                    CallbackToFutureAdapter.c_2 future = completer.b;
                    if (future != null && future.b.cancel(true)) {
                        completer.a = null;
                        completer.b = null;
                        completer.c = null;
                    }
                    helper.completer = null;
                }
            }

            @Override
            public final void onCaptureStarted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, long j, long j2) {
                CaptureSessionHelper helper = CaptureSessionHelper.this;
                CallbackToFutureAdapter.a_2 completer = helper.completer;
                if (completer != null) {
                    // Completes startFuture with null; the first capture start that finds a
                    // completer resolves it.
                    completer.a(null);
                    helper.completer = null;
                }
            }
        };
        boolean b = quirks.b(CaptureStartFeature.class);
        this.enabled = b;
        if (b) {
            this.startFuture = CallbackToFutureAdapter.a(new h1_2(1, this));
        } else {
            this.startFuture = Futures.immediateFuture(null);
        }
    }

    /**
     * Each element of arrayList must be a Z0_2, or the cast throws. The values its futures produce
     * are passed on but ignored by the step, so only their completion gates session creation.
     */
    public static FutureChain createCaptureSession(CameraDevice cameraDevice, SessionConfig sessionConfig, h1_2 callback, List list, ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(((Z0_2) it.next()).i());
        }
        // A copy of the collected list is handed to ListFuture, so the combined future does not
        // share arrayList2.
        FutureChain chain = FutureChain.from(new ListFuture(new ArrayList(arrayList2), false, f5_2.j()));
        CaptureSessionStep captureSessionStep = new CaptureSessionStep(callback, cameraDevice, sessionConfig, list);
        androidx.camera.core.impl.utils.executor.a_2 executor = f5_2.j();
        return Futures.transformAsync(chain, captureSessionStep, executor);
    }

    public interface SessionCallback {}
}
