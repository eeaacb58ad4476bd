/*
 * Binds the location-services screen layout, whose root must be a RelativeLayout, to typed fields
 * for the app bar, a fragment frame, the navigation host and the current-location button. Callers
 * either inflate the layout or wrap an already inflated view with bind. Both paths end in bind,
 * which finds every required child or throws, so a returned binding never holds a null view.
 */
package com.brarario.feature.locationservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentContainerView;

import appbar.FTDSCollapsingAppBar;

import com.brarario.feature.locationservices.AppResourceIds;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityLocationServicesBinding implements ViewBinding {
    public final FTDSCollapsingAppBar appBar;

    public final FrameLayout fragmentContainer;

    public final FragmentContainerView mainNavHostFragment;
    private final RelativeLayout rootView;

    public final Button searchCurrentLocation;

    /**
     * Children are looked up one at a time and i is updated before each lookup, so the exception
     * names the resource of the first view not found. The root is cast only after all four are
     * found, so a root that is not a RelativeLayout then fails with ClassCastException.
     */
    public static ActivityLocationServicesBinding bind(View view) {
        int i = AppResourceIds.id.appBar;
        FTDSCollapsingAppBar fTDSCollapsingAppBar = (FTDSCollapsingAppBar) ViewBindings.findChildViewById(view, i);
        if (fTDSCollapsingAppBar != null) {
            i = AppResourceIds.id.fragmentContainer;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
            if (frameLayout != null) {
                i = AppResourceIds.id.main_nav_host_fragment;
                FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, i);
                if (fragmentContainerView != null) {
                    i = AppResourceIds.id.searchCurrentLocation;
                    Button button = (Button) ViewBindings.findChildViewById(view, i);
                    if (button != null) {
                        return new ActivityLocationServicesBinding((RelativeLayout) view, fTDSCollapsingAppBar, frameLayout, fragmentContainerView, button);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * With no parent, LayoutInflater cannot build layout params, so layout_ attributes on the
     * layout's root element are not applied.
     */
    public static ActivityLocationServicesBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    private ActivityLocationServicesBinding(RelativeLayout relativeLayout, FTDSCollapsingAppBar appBar, FrameLayout fragmentContainer, FragmentContainerView mainNavHostFragment, Button searchCurrentLocation) {
        this.rootView = relativeLayout;
        this.appBar = appBar;
        this.fragmentContainer = fragmentContainer;
        this.mainNavHostFragment = mainNavHostFragment;
        this.searchCurrentLocation = searchCurrentLocation;
    }

    /**
     * The parent is passed with attachToRoot false so the root's layout params are generated from
     * it, and the view is added by hand only when z is true. viewGroup must be non-null in that
     * case, or addView throws NullPointerException.
     */
    public static ActivityLocationServicesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(AppResourceIds.layout.activity_location_services, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
