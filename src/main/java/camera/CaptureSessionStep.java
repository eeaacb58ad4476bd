/*
 * Deferred step that creates the capture session after earlier futures complete. It keeps the
 * device, session config and output list, and on apply forwards them to i1_2.v together with the b
 * field of the h1_2 callback. The value passed to apply is ignored, and the callback must be an
 * h1_2 whose b is an i1_2, or the casts throw.
 */
package camera;

import android.hardware.camera2.CameraDevice;

import androidx.camera.camera2.internal.h1_2;
import androidx.camera.camera2.internal.i1_2;

import app.concurrent.ExecutingFuture;

import futures.AsyncFunction;

import java.util.List;

import session.SessionConfig;

public final class CaptureSessionStep implements AsyncFunction {

    public final CaptureSessionHelper.SessionCallback callback;

    public final CameraDevice device;

    public final SessionConfig sessionConfig;

    public final List outputs;

    public CaptureSessionStep(h1_2 callback, CameraDevice cameraDevice, SessionConfig sessionConfig, List list) {
        this.callback = callback;
        this.device = cameraDevice;
        this.sessionConfig = sessionConfig;
        this.outputs = list;
    }

    @Override
    public final ExecutingFuture apply(Object obj) {
        return i1_2.v((i1_2) ((h1_2) this.callback).b, this.device, this.sessionConfig, this.outputs);
    }
}
