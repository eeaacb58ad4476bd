/*
 * Holds mutable UI references for shared use. post forwards a runnable to the handler and silently
 * drops it while no handler is set.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import app.monitoring.MonitoringParamsCache;
import stores.Store;

public final class UiContext {

    public Context context;

    public MonitoringParamsCache settings;

    public String tag;

    public boolean ready;

    public Store store;

    public Handler handler;

    public final void post(Runnable runnable) {
        if (handler != null)
            handler.post(runnable);
    }
}
