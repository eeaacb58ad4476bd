/*
 * Consumer that retires an output resource. It closes the resource, removes its Surface from the
 * renderer's outputSurfaces map and, when a surface was mapped, asks the EGL core to drop it. Any
 * throwable is rethrown unchanged through sneakyThrow, so checked exceptions from close() leave
 * accept without being declared.
 */
package app.render;

import android.view.Surface;

import androidx.camera.core.d0_2;
import androidx.core.util.Consumer;

public final class SurfaceReleaser implements Consumer {
    public final GlRenderer renderer;
    public final d0_2 resource;

    public SurfaceReleaser(GlRenderer renderer, d0_2 resource) {
        this.renderer = renderer;
        this.resource = resource;
    }

    @Override // androidx.core.util.Consumer
    public void accept(Object obj) {
        try {
            GlRenderer glRenderer = this.renderer;
            d0_2 output = this.resource;
            glRenderer.getClass();
            output.close();
            Surface surface = (Surface) glRenderer.outputSurfaces.remove(output);
            // A null from remove means no surface was mapped for this resource, so there is
            // nothing for EGL to drop; the close above has still happened.
            if (surface != null) {
                EglCore eglCore = glRenderer.eglCore;
                // The EGL core must be initialized and must be called on its GL thread; both
                // checks run before the surface is removed.
                eglCore.checkInitialized(true);
                eglCore.checkGlThread();
                eglCore.removeOutputSurface(surface, true);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
