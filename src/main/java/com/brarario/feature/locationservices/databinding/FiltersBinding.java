/*
 * Binds the location filter layout to its three switches and to its LinearLayout root. That root
 * is stored both as rootView and as locationFilterContainer. Inflating always goes through bind,
 * which requires every switch to exist, so callers reading the switch fields need no null checks.
 */
package com.brarario.feature.locationservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.brarario.feature.locationservices.AppResourceIds;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FiltersBinding implements ViewBinding {

    public final SwitchCompat dalveNiaAtmFilterSwitch;

    public final SwitchCompat dalveNiaBranchesFilterSwitch;

    public final LinearLayout locationFilterContainer;

    public final SwitchCompat partnerAtmFilterSwitch;
    private final LinearLayout rootView;

    /**
     * The three switches are required and are checked in the order dalveNia ATM, dalveNia
     * branches, partner ATM.
     */
    public static FiltersBinding bind(View view) {
        // i holds the id currently being searched, so when a lookup fails the thrown message names
        // that id's resource.
        int i = AppResourceIds.id.dalveNiaAtmFilterSwitch;
        SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(view, i);
        if (switchCompat != null) {
            i = AppResourceIds.id.dalveNiaBranchesFilterSwitch;
            SwitchCompat switchCompat2 = (SwitchCompat) ViewBindings.findChildViewById(view, i);
            if (switchCompat2 != null) {
                // The root is cast only after two switches are found, so a root that is not a
                // LinearLayout throws ClassCastException only when both earlier lookups succeed.
                LinearLayout linearLayout = (LinearLayout) view;
                i = AppResourceIds.id.partnerAtmFilterSwitch;
                SwitchCompat switchCompat3 = (SwitchCompat) ViewBindings.findChildViewById(view, i);
                if (switchCompat3 != null) {
                    // linearLayout fills both the root slot and the container slot of the
                    // constructor.
                    return new FiltersBinding(linearLayout, switchCompat, switchCompat2, linearLayout, switchCompat3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * A null parent means the root's layout_ attributes are not applied and nothing is attached.
     */
    public static FiltersBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private FiltersBinding(LinearLayout linearLayout, SwitchCompat switchCompat, SwitchCompat switchCompat2, LinearLayout linearLayout2, SwitchCompat switchCompat3) {
        this.rootView = linearLayout;
        this.dalveNiaAtmFilterSwitch = switchCompat;
        this.dalveNiaBranchesFilterSwitch = switchCompat2;
        this.locationFilterContainer = linearLayout2;
        this.partnerAtmFilterSwitch = switchCompat3;
    }

    /**
     * A non-null viewGroup supplies layout params; it is also required when z is true, since the
     * view is then added to it here.
     */
    public static FiltersBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(AppResourceIds.layout.filters, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
