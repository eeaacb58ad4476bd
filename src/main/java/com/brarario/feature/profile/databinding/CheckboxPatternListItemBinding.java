/*
 * Inflates a list item whose entire layout is one FTDSCheckBox, and binds it with no child lookup.
 * The checkbox serves as both root and listItemCheckbox, so the two fields always hold the same
 * object.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import checkbox.FTDSCheckBox;

import com.brarario.feature.profile.ProfileResources;

public final class CheckboxPatternListItemBinding implements ViewBinding {
    public final FTDSCheckBox listItemCheckbox;
    private final FTDSCheckBox rootView;

    public static CheckboxPatternListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CheckboxPatternListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean z) {
        // Inflated unattached so the checkbox itself is returned. When z is true it is then added
        // to parent, which must be non-null.
        View inflate = inflater.inflate(ProfileResources.layout.checkbox_pattern_list_item, parent, false);
        if (z) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FTDSCheckBox getRoot() {
        return this.rootView;
    }

    private CheckboxPatternListItemBinding(FTDSCheckBox rootView, FTDSCheckBox listItemCheckbox) {
        this.rootView = rootView;
        this.listItemCheckbox = listItemCheckbox;
    }

    public static CheckboxPatternListItemBinding bind(View rootView) {
        // Only a null root fails here, with the message rootView. A non-null view of another type
        // throws ClassCastException instead.
        if (rootView != null) {
            FTDSCheckBox fTDSCheckBox = (FTDSCheckBox) rootView;
            return new CheckboxPatternListItemBinding(fTDSCheckBox, fTDSCheckBox);
        }
        throw new NullPointerException("rootView");
    }
}
