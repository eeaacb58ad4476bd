/*
 * Relays one-argument callbacks to static DashboardFragment handlers that take the captured
 * fragment first, and returns their result unchanged.
 */
package com.brarario.feature.dashboard.ui.dashboard;

import kotlin.jvm.functions.Function1;

import event.Event2;
import com.brarario.feature.dashboard.ui.dashboard.model.DashboardEvent;

public final class DashboardEventDispatchFunction implements Function1 {
    public final DashboardFragment fragment;
    // Selects which callback invoke forwards to.
    public final int id;

    public DashboardEventDispatchFunction(DashboardFragment dashboardFragment, int id) {
        this.id = id;
        this.fragment = dashboardFragment;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.id) {
            case 0: {
                return DashboardFragment.onDashboardEvent(this.fragment, (DashboardEvent)argument);
            }
        }
        // Any id other than 0 expects an Event2 argument and passes it to the clear-data handler.
        return DashboardFragment.onClearDataRequested(this.fragment, (Event2)argument);
    }
}
