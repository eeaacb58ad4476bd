/*
 * Binds a demo drawer layout whose root is one text view, exposed both as the root and as
 * textResetFilter. The inflate overloads inflate the layout detached, optionally attach it to a
 * parent, and then delegate to bind. bind does no child lookup; it only casts the view it is
 * given.
 */
package com.brarario.feature.idproof.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarario.feature.idproof.ResourceIds;

import viewbinding.ViewBinding;

public final class LowerDrawerDemoContentBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView textResetFilter;

    private LowerDrawerDemoContentBinding(TextView textView, TextView textResetFilter) {
        this.rootView = textView;
        this.textResetFilter = textResetFilter;
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    public static LowerDrawerDemoContentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LowerDrawerDemoContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(ResourceIds.layout.lower_drawer_demo_content, viewGroup, false);
        // With z true the view is added to viewGroup, so viewGroup must not be null in that case.
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static LowerDrawerDemoContentBinding bind(View view) {
        if (view != null) {
            TextView textView = (TextView) view;
            // Root and textResetFilter are the same TextView, so changing one through either field
            // changes what getRoot shows.
            return new LowerDrawerDemoContentBinding(textView, textView);
        }
        // Thrown only when bind receives null.
        throw new NullPointerException("rootView");
    }
}
