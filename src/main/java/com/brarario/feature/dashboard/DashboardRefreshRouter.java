/*
 * Turns a swipe-to-refresh gesture into a refresh on a stored target, chosen by kind. The four
 * paths are the dashboard view model, a WebView reload, the profile information view model, and
 * the preferences landing fragment.
 */
package com.brarario.feature.dashboard;

import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarario.feature.dashboard.webview.FTBWebViewFragment;
import com.brarario.feature.profile.viewmodel.ProfileInformationViewModel;
import com.brarario.feature.zelle.fragments.PreferencesLandingFragment;

// Forwards a swipe-to-refresh to the target's handler selected by kind.
public final class DashboardRefreshRouter implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    /**
     * Its type must fit kind: DashboardViewModel for 0, WebView for 1, ProfileInformationViewModel
     * for 2, and PreferencesLandingFragment otherwise. A mismatch throws on the cast in onRefresh.
     */
    public final Object target;

    public DashboardRefreshRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        // Values above 2 and negatives all take the default branch.
        switch (this.kind) {
            case 0:
                DashboardViewModel.onSwipeRefreshRequested((DashboardViewModel) this.target);
                return;
            case 1:
                FTBWebViewFragment.reloadWebView((WebView) this.target);
                return;
            case 2:
                ProfileInformationViewModel.refreshInitialProfile((ProfileInformationViewModel) this.target);
                return;
            default:
                PreferencesLandingFragment.dispatchSwipeRefresh((PreferencesLandingFragment) this.target);
                return;
        }
    }
}
