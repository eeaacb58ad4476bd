/*
 * Binds item_view_broadcast_banner, whose layout is just one FTDSAlertView, so bind performs no
 * child look-up and both fields share that root.
 */
package com.brarario.feature.dashboard.databinding;

import alert.FTDSAlertView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.dashboard.DashboardResources;

public final class ItemViewBroadcastBannerBinding implements ViewBinding {
    @NonNull
    private final FTDSAlertView rootView;

    /**
     * Refers to the same FTDSAlertView as rootView, giving callers a named handle to the root.
     */
    @NonNull
    public final FTDSAlertView bannerAlertView;

    @NonNull
    public static ItemViewBroadcastBannerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemViewBroadcastBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // False here makes LayoutInflater return the alert view itself rather than viewGroup,
        // which the cast in bind relies on.
        View inflate = layoutInflater.inflate(DashboardResources.layout.item_view_broadcast_banner, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public FTDSAlertView getRoot() {
        return this.rootView;
    }

    private ItemViewBroadcastBannerBinding(@NonNull FTDSAlertView alertView, @NonNull FTDSAlertView alertView2) {
        this.rootView = alertView;
        this.bannerAlertView = alertView2;
    }

    @NonNull
    public static ItemViewBroadcastBannerBinding bind(@NonNull View view) {
        // The only check is for null, reported as rootView; a root that is not an FTDSAlertView
        // fails at the cast with ClassCastException.
        if (view != null) {
            FTDSAlertView alertView = (FTDSAlertView) view;
            return new ItemViewBroadcastBannerBinding(alertView, alertView);
        }
        throw new NullPointerException("rootView");
    }
}
