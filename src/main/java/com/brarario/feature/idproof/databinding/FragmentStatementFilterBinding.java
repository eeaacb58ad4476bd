/*
 * Binds a FrameLayout-rooted statement filter layout with four children: an FTDSLowerDrawer, an
 * FTDSDropdown, an included spinner wrapped as ItemSpinnerBinding, and a TextView. inflate builds
 * the tree and passes it to bind, which resolves the four children in that order and constructs
 * the holder only when every one is found. The first missing id ends the lookups and is reported
 * by resource name in a NullPointerException.
 */
package com.brarario.feature.idproof.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.idproof.ResourceIds;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import dropdown.FTDSDropdown;

public final class FragmentStatementFilterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FTDSLowerDrawer chipFilterStatement;

    @NonNull
    public final FTDSDropdown demoDropdown;

    @NonNull
    public final ItemSpinnerBinding progressSpinner;

    @NonNull
    public final TextView statementFilterSubTitle;

    @NonNull
    public static FragmentStatementFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStatementFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but not attaching keeps its layout parameters; a true
        // attachToParent with a null parent throws at addView.
        View root = inflater.inflate(ResourceIds.layout.fragment_statement_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    private FragmentStatementFilterBinding(@NonNull FrameLayout rootView,
            @NonNull FTDSLowerDrawer chipFilterStatement, @NonNull FTDSDropdown demoDropdown,
            @NonNull ItemSpinnerBinding progressSpinner, @NonNull TextView statementFilterSubTitle) {
        this.rootView = rootView;
        this.chipFilterStatement = chipFilterStatement;
        this.demoDropdown = demoDropdown;
        this.progressSpinner = progressSpinner;
        this.statementFilterSubTitle = statementFilterSubTitle;
    }

    @NonNull
    public static FragmentStatementFilterBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        // Lookups run in a fixed order and id is set before each one, so only the first gap is
        // reported. Example: if the drawer and dropdown are found but the spinner is missing, the
        // block breaks with id equal to ResourceIds.id.progressSpinner, and the subtitle is never
        // searched.
        missingId: {
            id = ResourceIds.id.chipFilterStatement;
            FTDSLowerDrawer chipFilterStatement = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
            if (chipFilterStatement == null) {
                break missingId;
            }

            id = ResourceIds.id.demoDropdown;
            FTDSDropdown demoDropdown = (FTDSDropdown) ViewBindings.findChildViewById(rootView, id);
            if (demoDropdown == null) {
                break missingId;
            }

            id = ResourceIds.id.progressSpinner;
            View progressSpinner = ViewBindings.findChildViewById(rootView, id);
            if (progressSpinner == null) {
                break missingId;
            }
            // The include is bound before the subtitle lookup, so a spinner root that is not an
            // FTDSSpinner throws ClassCastException here even if later views are missing.
            ItemSpinnerBinding progressSpinnerBinding = ItemSpinnerBinding.bind(progressSpinner);

            id = ResourceIds.id.statementFilterSubTitle;
            TextView statementFilterSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statementFilterSubTitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the top view is a FrameLayout.
            return new FragmentStatementFilterBinding((FrameLayout) rootView, chipFilterStatement,
                    demoDropdown, progressSpinnerBinding, statementFilterSubTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
