/*
 * Wraps a layout whose root is itself a radio button, giving callers a typed handle to it after
 * inflation; inflate creates the view and bind turns it into the binding, with no child lookups
 * needed.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.zelle.ZelleResources;

import viewbinding.ViewBinding;

import radiobutton.FTDSRadioButton;

public final class ZelleAccountItemBinding implements ViewBinding {
    @NonNull
    public final FTDSRadioButton radioButton;

    @NonNull
    private final FTDSRadioButton rootView;

    @NonNull
    public static ZelleAccountItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZelleAccountItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Attaching happens through addView only when z is true, and then viewGroup must not be
        // null.
        View inflate = layoutInflater.inflate(ZelleResources.layout.zelle_account_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZelleAccountItemBinding bind(@NonNull View view) {
        if (view != null) {
            // The root and the radioButton field are the same object, so bind only casts the given
            // view and throws ClassCastException if it is not an FTDSRadioButton.
            FTDSRadioButton fTDSRadioButton = (FTDSRadioButton) view;
            return new ZelleAccountItemBinding(fTDSRadioButton, fTDSRadioButton);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    @NonNull
    public FTDSRadioButton getRoot() {
        return this.rootView;
    }

    private ZelleAccountItemBinding(@NonNull FTDSRadioButton fTDSRadioButton, @NonNull FTDSRadioButton fTDSRadioButton2) {
        this.rootView = fTDSRadioButton;
        this.radioButton = fTDSRadioButton2;
    }
}
