/*
 * Inflates the address bottom sheet layout and holds typed references to its body text and
 * confirm-close button. Both inflate overloads end in bind, which looks up both children by ID and
 * fails fast if one is absent, so every built binding has non-null views.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

public final class AddressBottomSheetLayoutBinding implements ViewBinding {
    public final TextView addressErrorBody;
    public final Button addressErrorConfirmClose;
    private final ScrollView rootView;

    public static AddressBottomSheetLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, so it returns the inflated view rather than the parent.
     * When z is true the view is attached by hand, which needs a non-null parent.
     */
    public static AddressBottomSheetLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean z) {
        View inflate = inflater.inflate(ProfileResources.layout.address_bottom_sheet_layout, parent, false);
        if (z) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    private AddressBottomSheetLayoutBinding(ScrollView rootView, TextView addressErrorBody, Button addressErrorConfirmClose) {
        this.rootView = rootView;
        this.addressErrorBody = addressErrorBody;
        this.addressErrorConfirmClose = addressErrorConfirmClose;
    }

    public static AddressBottomSheetLayoutBinding bind(View rootView) {
        // i is overwritten before each lookup, so when one fails it still holds that view's ID.
        // For example, a found body with no button reports the button's resource name.
        int i = ProfileResources.id.addressErrorBody;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            i = ProfileResources.id.address_error_confirm_close;
            Button button = (Button) ViewBindings.findChildViewById(rootView, i);
            if (button != null) {
                return new AddressBottomSheetLayoutBinding((ScrollView) rootView, textView, button);
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
