/*
 * Forwards a click on a dashboard view to one of two static handlers on the dashboard fragment,
 * picked by the variant given at construction, with the fragment and clicked view as arguments.
 */
package com.brarario.feature.movemoney.fragments.dashboard;

import android.view.View;

public final class DashboardSecondaryClickListener implements View.OnClickListener {
    // Selects which fragment handler this listener forwards to
    public final int variant;
    public final DashboardFragment fragment;

    public DashboardSecondaryClickListener(DashboardFragment dashboardFragment, int i) {
        this.variant = i;
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        DashboardFragment dashboardFragment = this.fragment;
        // Variant 0 opens the transfer action handler; any other value, such as 1 or -1, goes to
        // the direct deposit handler because default catches everything else.
        switch (i) {
            case 0:
                DashboardFragment.onTransferActionClicked(dashboardFragment, view);
                return;
            default:
                DashboardFragment.onDirectDepositClicked(dashboardFragment, view);
                return;
        }
    }
}
