/*
 * Wraps a layout whose root view is itself an FTDSSpinner and which has no child views to look up.
 * The other bindings in this package use bind to type an included spinner. inflate creates the
 * view, optionally adds it to a parent, and binds it.
 */
package com.brarario.feature.idproof.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.idproof.ResourceIds;

import progressindicator.FTDSSpinner;

public final class ItemSpinnerBinding implements ViewBinding {
    @NonNull
    private final FTDSSpinner rootView;

    @NonNull
    public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout parameters only; attachToParent true needs a non-null parent
        // for addView.
        View root = inflater.inflate(ResourceIds.layout.item_spinner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FTDSSpinner getRoot() {
        return this.rootView;
    }

    private ItemSpinnerBinding(@NonNull FTDSSpinner rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemSpinnerBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message "rootView". A non-null root of
        // another type fails the FTDSSpinner cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemSpinnerBinding((FTDSSpinner) rootView);
    }
}
