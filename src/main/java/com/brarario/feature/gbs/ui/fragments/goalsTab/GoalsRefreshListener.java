/*
 * On each swipe-to-refresh, calls one static method with the stored fragment: kind 0 runs
 * GoalsTabEntryFragment.runOnViewCreated, and any other kind runs
 * PreferencesFragment.onSwipeRefresh. The fragment is held as a plain Fragment and downcast on
 * every refresh, so it must be the subclass that matches the kind.
 */
package com.brarario.feature.gbs.ui.fragments.goalsTab;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarario.feature.zelle.fragments.PreferencesFragment;

public final class GoalsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final int kind;
    public final Fragment fragment;

    public GoalsRefreshListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        switch (kind) {
            case 0:
                GoalsTabEntryFragment.runOnViewCreated((GoalsTabEntryFragment) fragment);
                break;
            default:
                PreferencesFragment.onSwipeRefresh((PreferencesFragment) fragment);
                break;
        }
    }
}
