/*
 * Binds the bottom_sheet_callout layout to typed fields. Either inflate overload builds the view
 * tree and hands it to bind. bind finds the step indicator, view pager and button by id and throws
 * NullPointerException naming the first id it cannot find. Callers then reach the widgets through
 * the public fields and the root through getRoot.
 */
package com.brarario.feature.newfeaturecallouts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.brarario.feature.newfeaturecallouts.AppResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class BottomSheetCalloutBinding implements ViewBinding {
    public final ConstraintLayout calloutContainer;
    public final LinearLayout exploreFeaturesStepIndicator;
    public final ViewPager2 exploreFeaturesViewPager;
    public final Button gotItBtn;
    private final ConstraintLayout rootView;

    public static BottomSheetCalloutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false and added by hand only when z is true,
     * so z true with a null viewGroup throws NullPointerException; with z false, viewGroup may be
     * null.
     */
    public static BottomSheetCalloutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(AppResources.layout.bottom_sheet_callout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private BottomSheetCalloutBinding(ConstraintLayout root, ConstraintLayout calloutContainer2, LinearLayout exploreFeaturesStepIndicator2, ViewPager2 exploreFeaturesViewPager2, Button gotItBtn2) {
        this.rootView = root;
        this.calloutContainer = calloutContainer2;
        this.exploreFeaturesStepIndicator = exploreFeaturesStepIndicator2;
        this.exploreFeaturesViewPager = exploreFeaturesViewPager2;
        this.gotItBtn = gotItBtn2;
    }

    /**
     * The lookups run in a fixed order and i keeps the id of the one being tried, so if the
     * indicator is found but the view pager is not, the message names exploreFeaturesViewPager.
     * view must itself be a ConstraintLayout, or the first cast throws ClassCastException.
     */
    public static BottomSheetCalloutBinding bind(View view) {
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int i = AppResources.id.exploreFeaturesStepIndicator;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = AppResources.id.exploreFeaturesViewPager;
            ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, i);
            if (viewPager2 != null) {
                i = AppResources.id.gotItBtn;
                Button button = (Button) ViewBindings.findChildViewById(view, i);
                if (button != null) {
                    // The root is passed for both slots, so calloutContainer and getRoot() return
                    // the same ConstraintLayout.
                    return new BottomSheetCalloutBinding(constraintLayout, constraintLayout, linearLayout, viewPager2, button);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
