/*
 * Wraps the principal-details drawer layout, a LinearLayout root with no child views to look up,
 * exposing it through getRoot.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brarario.feature.movemoney.MoveMoneyResources;

import androidx.viewbinding.ViewBinding;

public final class DrawerMmPrincipalDetailsBinding implements ViewBinding {
    private final LinearLayout rootView;

    private DrawerMmPrincipalDetailsBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DrawerMmPrincipalDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DrawerMmPrincipalDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with the parent used only for layout params; the addView below
        // attaches it when asked, which needs a non-null parent.
        View view = inflater.inflate(MoveMoneyResources.layout.drawer_mm_principal_details, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public static DrawerMmPrincipalDetailsBinding bind(View rootView) {
        // With no children to find, a null root is the only check before the LinearLayout cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new DrawerMmPrincipalDetailsBinding((LinearLayout) rootView);
    }
}
