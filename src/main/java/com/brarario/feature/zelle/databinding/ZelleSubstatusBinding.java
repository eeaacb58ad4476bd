/*
 * Binds a layout with a title and a message text view under a LinearLayout root; bind checks the
 * message view first and then the title, and builds the binding only when both exist, otherwise
 * throwing with the name of the id that failed.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class ZelleSubstatusBinding implements ViewBinding {
    @NonNull
    public final TextView substatusMessage;

    @NonNull
    public final TextView substatusTitle;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ZelleSubstatusBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZelleSubstatusBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // When z is true the inflated view is added to viewGroup afterward, which then must be
        // non-null.
        View inflate = layoutInflater.inflate(ZelleResources.layout.zelle_substatus, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZelleSubstatusBinding bind(@NonNull View view) {
        // i carries the id of the current lookup into the exception; if the message view is found
        // but the title is not, the error names substatusTitle.
        int i = ZelleResources.id.substatusMessage;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = ZelleResources.id.substatusTitle;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                // The root is cast to LinearLayout, so a different root type fails with
                // ClassCastException.
                return new ZelleSubstatusBinding((LinearLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZelleSubstatusBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.substatusMessage = textView;
        this.substatusTitle = textView2;
    }
}
