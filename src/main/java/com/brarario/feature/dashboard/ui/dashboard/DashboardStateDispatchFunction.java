/*
 * Shares one Function1 type between two jobs on the captured fragment: creating the dashboard view
 * model from a SavedStateHandle for id 0, and reacting to new CRE content for any other id.
 */
package com.brarario.feature.dashboard.ui.dashboard;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.SavedStateHandle;

import com.brarario.core.marketing.cre.model.CREContent;

public final class DashboardStateDispatchFunction implements Function1 {
    public final DashboardFragment fragment;
    // Selects which callback invoke forwards to.
    public final int id;

    public DashboardStateDispatchFunction(DashboardFragment dashboardFragment, int id) {
        this.id = id;
        this.fragment = dashboardFragment;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.id) {
            case 0: {
                return DashboardFragment.createDashboardViewModel(this.fragment, (SavedStateHandle)argument);
            }
        }
        // A null argument passes the CREContent cast and reaches the handler as null.
        return DashboardFragment.onCreContentChanged(this.fragment, (CREContent)argument);
    }
}
