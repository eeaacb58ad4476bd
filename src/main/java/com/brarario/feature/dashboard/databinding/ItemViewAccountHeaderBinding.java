/*
 * Binds item_view_account_header, whose whole layout is a single TextView, so no child look-up is
 * made and both fields point at that root.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.dashboard.DashboardResources;

public final class ItemViewAccountHeaderBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * The same TextView object as rootView; bind passes the root for both arguments.
     */
    @NonNull
    public final TextView headerTextView;

    @NonNull
    public static ItemViewAccountHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemViewAccountHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // False keeps the returned view as the TextView itself, which bind then casts; attaching,
        // when asked, happens on the next line and needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(DashboardResources.layout.item_view_account_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    private ItemViewAccountHeaderBinding(@NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = textView;
        this.headerTextView = textView2;
    }

    @NonNull
    public static ItemViewAccountHeaderBinding bind(@NonNull View view) {
        // Only null is checked; a root of any other type throws ClassCastException at the cast.
        if (view != null) {
            TextView textView = (TextView) view;
            return new ItemViewAccountHeaderBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }
}
