/*
 * Forwards a click on a dashboard view to one of two static handlers on the dashboard fragment,
 * chosen by the variant fixed at construction, passing both the fragment and the clicked view
 * along.
 */
package com.brarario.feature.movemoney.fragments.dashboard;

import android.view.View;

public final class DashboardPrimaryClickListener implements View.OnClickListener {
    // Selects which fragment handler this listener forwards to
    public final int variant;
    public final DashboardFragment fragment;

    public DashboardPrimaryClickListener(DashboardFragment dashboardFragment, int i) {
        this.variant = i;
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        DashboardFragment dashboardFragment = this.fragment;
        // Only variant 0 reaches the cardless ATM info handler; every other value, including
        // negative numbers, falls to the send-money handler, so a new variant needs its own case
        // placed before default.
        switch (i) {
            case 0:
                DashboardFragment.onCardlessAtmInfoClicked(dashboardFragment, view);
                return;
            default:
                DashboardFragment.onSendMoneyWithZelleClicked(dashboardFragment, view);
                return;
        }
    }
}
