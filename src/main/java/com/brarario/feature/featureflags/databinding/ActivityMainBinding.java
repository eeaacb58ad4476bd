/*
 * Gives view-binding access to the activity_main layout, whose root is a ConstraintLayout. inflate
 * builds the view, bind null-checks and casts it, and getRoot returns the stored root.
 */
package com.brarario.feature.featureflags.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.featureflags.AppResources;

public final class ActivityMainBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params, and the view is attached separately below, so
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(AppResources.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ActivityMainBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public static ActivityMainBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other view type fails this cast with ClassCastException.
        return new ActivityMainBinding((ConstraintLayout) rootView);
    }
}
