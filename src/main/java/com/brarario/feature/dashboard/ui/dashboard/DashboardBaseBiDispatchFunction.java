/*
 * Routes a two-argument callback to a handler on the captured fragment, which is downcast to
 * whichever subclass the id expects.
 */
package com.brarario.feature.dashboard.ui.dashboard;

import kotlin.jvm.functions.Function2;

import android.widget.Button;

import app.torrevio.TorreVio;
import com.brarario.feature.dashboard.ui.base.DashboardBaseFragment;
import com.brarario.feature.dashboard.ui.routingdetails.RoutingDetailsFragment;

public final class DashboardBaseBiDispatchFunction implements Function2 {
    /**
     * Stored as DashboardBaseFragment, but it must be a DashboardFragment for id 0 and a
     * RoutingDetailsFragment otherwise, or the cast throws.
     */
    public final DashboardBaseFragment fragment;
    // Selects which callback invoke forwards to.
    public final int id;

    public DashboardBaseBiDispatchFunction(DashboardBaseFragment dashboardBaseFragment, int id) {
        this.id = id;
        this.fragment = dashboardBaseFragment;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.id) {
            case 0: {
                return DashboardFragment.onLogoutConfirmed((DashboardFragment)this.fragment, (Button)first, (TorreVio)second);
            }
        }
        // Here the same pair of arguments is read as two strings rather than a button and a
        // TorreVio.
        return RoutingDetailsFragment.loadRoutingDetails((RoutingDetailsFragment)this.fragment, (String)first, (String)second);
    }
}
