/*
 * Binds a section header layout: after inflation, bind finds three required children under the
 * root, a spacer, a divider and a header text, and fails with the missing view's resource name if
 * any lookup comes back null. Fields are set once in the private constructor, so a constructed
 * binding always has all three.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class ZelleListHeaderSectionBinding implements ViewBinding {
    @NonNull
    public final Space zelleListGroupHeaderExtraTopPadding;

    @NonNull
    public final View zelleListGroupHeaderTopDivider;

    @NonNull
    public final TextView zelleListSectionHeader;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static ZelleListHeaderSectionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZelleListHeaderSectionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is used only for layout params; z true needs a non-null viewGroup because
        // addView is called on it.
        View inflate = layoutInflater.inflate(ZelleResources.layout.zelle_list_header_section, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZelleListHeaderSectionBinding bind(@NonNull View view) {
        // Lookups run in field order and i is updated before each, so the exception message names
        // the first missing id.
        int i = ZelleResources.id.zelleListGroupHeaderExtraTopPadding;
        Space space = (Space) ViewBindings.findChildViewById(view, i);
        if (space != null) {
            i = ZelleResources.id.zelleListGroupHeaderTopDivider;
            // The divider is kept as a plain View, so any view type with this id is accepted.
            View divider = ViewBindings.findChildViewById(view, i);
            if (divider != null) {
                i = ZelleResources.id.zelleListSectionHeader;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    // Casting the root to ConstraintLayout throws ClassCastException if the
                    // layout's root is another type.
                    return new ZelleListHeaderSectionBinding((ConstraintLayout) view, space, divider, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ZelleListHeaderSectionBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Space space, @NonNull View view, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.zelleListGroupHeaderExtraTopPadding = space;
        this.zelleListGroupHeaderTopDivider = view;
        this.zelleListSectionHeader = textView;
    }
}
