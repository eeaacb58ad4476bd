/*
 * Gives a typed handle to a layout made of a single FTDSRadioButton root; the inflate overloads
 * create it and bind wraps it, with the root doubling as the only bound view.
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

public final class ZelleUpdateAccountItemBinding implements ViewBinding {
    @NonNull
    public final FTDSRadioButton radioButton;

    @NonNull
    private final FTDSRadioButton rootView;

    @NonNull
    public static ZelleUpdateAccountItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZelleUpdateAccountItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflation never attaches; only z true adds the view to viewGroup, which must then be
        // non-null.
        View inflate = layoutInflater.inflate(ZelleResources.layout.zelle_update_account_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZelleUpdateAccountItemBinding bind(@NonNull View view) {
        // A null view throws NullPointerException with the message rootView; a non-null view of
        // another type fails the cast with ClassCastException.
        if (view != null) {
            FTDSRadioButton fTDSRadioButton = (FTDSRadioButton) view;
            return new ZelleUpdateAccountItemBinding(fTDSRadioButton, fTDSRadioButton);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    @NonNull
    public FTDSRadioButton getRoot() {
        return this.rootView;
    }

    /**
     * Both arguments are the same instance when called from bind.
     */
    private ZelleUpdateAccountItemBinding(@NonNull FTDSRadioButton fTDSRadioButton, @NonNull FTDSRadioButton fTDSRadioButton2) {
        this.rootView = fTDSRadioButton;
        this.radioButton = fTDSRadioButton2;
    }
}
