/*
 * Serves two roles depending on id. It either builds the dashboard profile view model from a
 * SavedStateHandle, or forwards a Boolean refreshing flag to the fragment.
 */
package com.brarario.feature.dashboard.ui.dashboard;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.SavedStateHandle;

public final class DashboardFlagDispatchFunction implements Function1 {
    public final DashboardFragment fragment;
    // Selects which callback invoke forwards to.
    public final int id;

    public DashboardFlagDispatchFunction(DashboardFragment dashboardFragment, int id) {
        this.id = id;
        this.fragment = dashboardFragment;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.id) {
            case 0: {
                return DashboardFragment.createDashboardProfileViewModel(this.fragment, (SavedStateHandle)argument);
            }
        }
        // The Boolean cast lets null through, and a null is passed on as is.
        return DashboardFragment.onRefreshingChanged(this.fragment, (Boolean)argument);
    }
}
