/*
 * Holds the two TextViews of the item_topview_checklist layout together with its ConstraintLayout
 * root. Both inflate overloads finish in bind, which resolves account_name and then header_title,
 * and builds the holder only when both are found.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

public final class ItemTopviewChecklistBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView accountName;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public static ItemTopviewChecklistBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemTopviewChecklistBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates against viewGroup for layout params but never attaches here; attaching is done
        // below so the returned view stays the inflated root, not the parent.
        View inflate = layoutInflater.inflate(DashboardResources.layout.item_topview_checklist, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ItemTopviewChecklistBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.accountName = textView;
        this.headerTitle = textView2;
    }

    @NonNull
    public static ItemTopviewChecklistBinding bind(@NonNull View view) {
        int id = DashboardResources.id.account_name;
        // id is reassigned before each look-up, so when one fails the exception below names that
        // id: with account_name present and header_title absent, the message ends in header_title.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = DashboardResources.id.header_title;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                // The root is cast to ConstraintLayout; a different root type fails with
                // ClassCastException rather than the missing-view error.
                return new ItemTopviewChecklistBinding((ConstraintLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
