/*
 * Forwards a one-argument callback to an instance method on the captured DashboardFragment: a
 * clicked CRE item for id 0, and an updated services list otherwise.
 */
package com.brarario.feature.dashboard.ui.dashboard;

import kotlin.jvm.functions.Function1;

import com.brarario.core.marketing.cre.model.CREContent;

import java.util.List;

public final class DashboardContentDispatchFunction implements Function1 {
    public final DashboardFragment fragment;
    // Selects which callback invoke forwards to.
    public final int id;

    public DashboardContentDispatchFunction(DashboardFragment dashboardFragment, int id) {
        this.id = id;
        this.fragment = dashboardFragment;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.id) {
            case 0: {
                this.fragment.onCreClicked((CREContent)argument);
                // These instance methods return nothing, so Unit.INSTANCE is returned explicitly
                // to satisfy Function1.
                return kotlin.Unit.INSTANCE;
            }
        }
        this.fragment.onServicesChanged((List)argument);
        // The handlers return nothing; a Function1 answers Unit.
        return kotlin.Unit.INSTANCE;
    }
}
