/*
 * Consumer that tears down one input surface pair when called, ignoring the value it receives. It
 * detaches the frame listener, releases the SurfaceTexture and the Surface, lowers the renderer's
 * input surface count and then asks the renderer whether it can now release.
 */
package app.render;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.core.util.Consumer;

public final class SurfaceCleanup implements Consumer {
    public final GlRenderer renderer;
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;

    public SurfaceCleanup(GlRenderer renderer, SurfaceTexture surfaceTexture, Surface surface) {
        this.renderer = renderer;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override // androidx.core.util.Consumer
    public void accept(Object result) {
        GlRenderer glRenderer = this.renderer;
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        Surface surface = this.surface;
        glRenderer.getClass();
        // The listener is cleared before the texture is released, so no frame callback is
        // delivered for a texture that is being torn down.
        surfaceTexture.setOnFrameAvailableListener(null);
        surfaceTexture.release();
        surface.release();
        // The count is lowered before checkReadyToRelease is called, so that check runs with this
        // surface already excluded.
        glRenderer.inputSurfaceCount--;
        glRenderer.checkReadyToRelease();
    }
}
