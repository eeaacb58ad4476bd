/*
 * Resolver that starts renderer setup. When CallbackToFutureAdapter attaches a completer, it
 * schedules a type-0 RendererTaskRunnable through executeSafely, which initializes the EGL core
 * with the request and the default shader provider and then completes the future.
 */
package app.render;

import androidx.camera.core.w_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class RendererInitializer implements CallbackToFutureAdapter.Resolver {
    /**
     * The shader provider is always DEFAULT; callers have no way to pass another.
     */
    public final ShaderProvider state = ShaderProvider.DEFAULT;
    public final GlRenderer renderer;
    public final w_2 request;

    public RendererInitializer(GlRenderer renderer, w_2 request) {
        this.renderer = renderer;
        this.request = request;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        this.renderer.executeSafely(new RendererTaskRunnable(this.renderer, this.request, this.state, completer, 0), new ReceiverTask(0));
        // The returned string only labels the future for debugging.
        return "Init GlRenderer";
    }
}
