/*
 * Maps a two-argument callback to a static handler chosen by id: a dashboard dialog dismissal for
 * 0, and a routing details adapter action otherwise.
 */
package com.brarario.feature.dashboard.ui.dashboard;

import kotlin.jvm.functions.Function2;

import android.widget.Button;

import app.torrevio.TorreVio;
import com.brarario.feature.dashboard.ui.accountdetail.ListItemsRecyclerViewAdapter;
import com.brarario.feature.dashboard.ui.routingdetails.RoutingDetailsFragment;

public final class DashboardButtonDispatchFunction implements Function2 {
    // Selects which callback invoke forwards to.
    public final int id;

    public DashboardButtonDispatchFunction(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.id) {
            case 0: {
                return DashboardFragment.dismissDialog((Button)first, (TorreVio)second);
            }
        }
        // The arguments change meaning here. The first is an adapter action type and the second is
        // a string, not a button pair.
        return RoutingDetailsFragment.onAdapterAction((ListItemsRecyclerViewAdapter.ActionType)first, (String)second);
    }
}
