package driver;

import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;

/**
 * The device's part of a SurfaceView (the older app's camera preview, CustomCameraActivity): on a phone the
 * window manager creates the view's surface when it is attached, and its holder tells the callbacks
 * (surfaceCreated, then surfaceChanged with its size); Robolectric's holder keeps the callbacks and tells none.
 * Named in robolectric.properties, so the start command and every test have it.
 */
@Implements(SurfaceView.class)
public class ShadowSurfaceCreated extends ShadowSurfaceView {
    @RealObject
    private SurfaceView view;

    @Implementation
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        FakeSurfaceHolder holder = getFakeSurfaceHolder();
        view.post(() -> {
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
            holder.emitSurfaceChanged(PixelFormat.OPAQUE, view.getWidth(), view.getHeight());
        });
    }
}
