/*
 * Manual action, built from the agent held by an ActionEventSink, that ties an app-start tracker
 * to the action's end. Closing through p finishes the app start at the tracker's current clock
 * time. cancelAppStart closes the action the same way, but only unregisters the tracker's
 * lifecycle callbacks, and only if the tracker was not already finished; it records no finish
 * time.
 */
package app.lifecycle3;

import analytics.appstart.AppStartTracker;
import com.dynatrace.android.agent.EventType;
import com.dynatrace.android.agent.q_2;
import tracing.DebugLog;

public final class AppStartAction extends com.dynatrace.android.agent.l_2 {

    public final AppStartTracker appStartTracker;
    public final ActionEventSink reporter;

    public AppStartAction(String name, ActionEventSink eventSink, AppStartTracker appStartTracker) {
        // The start time, data and level passed to the parent come from the agent's m, h and i,
        // and the same agent is passed as the parent.
        super(name, EventType.ACTION_MANUAL, eventSink.agent.m, eventSink.agent.h, eventSink.agent.i, false, eventSink.agent);
        this.appStartTracker = appStartTracker;
        this.reporter = eventSink;
    }

    @Override
    public final StringBuilder e() {
        return new StringBuilder();
    }

    @Override
    public final void p(boolean isLeaveAction) {
        if (e) return;
        super.p(false);
        AppStartTracker appStartTracker = this.appStartTracker;
        appStartTracker.finishAppStart(appStartTracker.clock.now(), null);
    }

    public final void cancelAppStart() {
        if (e) return;
        // As in p, the parent is closed with false before the tracker is touched, and a second
        // call returns early once e is true.
        super.p(false);
        AppStartTracker appStartTracker = this.appStartTracker;
        // only the first finish or cancel stops listening for lifecycle callbacks
        if (appStartTracker.finished.compareAndSet(false, true)) {
            appStartTracker.application.unregisterActivityLifecycleCallbacks(appStartTracker.lifecycleCallbacks);
            // The drop is logged only when q_2.a is true.
            if (q_2.a) {
                DebugLog.log(AppStartTracker.TAG, "AppStart action dropped");
            }
        }
    }
}
