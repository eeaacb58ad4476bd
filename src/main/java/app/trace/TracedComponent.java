package app.trace;

import android.os.Trace;

import r5.c_2;
import r5.g_2;
import r5.u_2;

/** Runs the wrapped component's factory inside a trace section named after the component. */
public final class TracedComponent implements g_2 {

    public final String traceName;
    public final c_2<?> component;

    public TracedComponent(String traceName, c_2<?> component) {
        this.traceName = traceName;
        this.component = component;
    }

    @Override
    public final Object b(u_2 container) {
        // endSection sits in finally, so the trace section closes even when the wrapped factory
        // throws.
        try {
            Trace.beginSection(traceName);
            return component.f.b(container);
        } finally {
            Trace.endSection();
        }
    }

}
