/*
 * Resolver for snapshot futures. On attach it wraps quality, rotation and the completer in a
 * PendingSnapshot and schedules it on the renderer through executeSafely; the same completer is
 * also handed to the second runnable passed to executeSafely.
 */
package app.render;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class SnapshotAttacher implements CallbackToFutureAdapter.Resolver {
    public final GlRenderer renderer;
    public final int jpegQuality;
    public final int rotationDegrees;

    public SnapshotAttacher(GlRenderer renderer, int jpegQuality, int rotationDegrees) {
        this.renderer = renderer;
        this.jpegQuality = jpegQuality;
        this.rotationDegrees = rotationDegrees;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        this.renderer.executeSafely(new androidx.camera.camera2.internal.t_2(2, this.renderer, new PendingSnapshot(this.jpegQuality, this.rotationDegrees, completer)), new androidx.activity.e_2(1, completer));
        // The returned string only labels the future for debugging.
        return "DefaultSurfaceProcessor#snapshot";
    }
}
