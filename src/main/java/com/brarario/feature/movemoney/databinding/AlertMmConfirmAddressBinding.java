/*
 * Inflates the address-confirmation alert layout and binds its two buttons and two text views into
 * final fields, with getRoot returning the ConstraintLayout root. Both inflate overloads end in
 * bind, which looks each child up by id in a fixed order and fails on the first one that is
 * absent.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class AlertMmConfirmAddressBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button cancelAddressConfirmation;

    public final TextView currentAddress;

    public final TextView recommendedAddress;

    public final Button submitAddressConfirmation;

    private AlertMmConfirmAddressBinding(ConstraintLayout rootView, Button cancelAddressConfirmation,
                                         TextView currentAddress, TextView recommendedAddress, Button submitAddressConfirmation) {
        this.rootView = rootView;
        this.cancelAddressConfirmation = cancelAddressConfirmation;
        this.currentAddress = currentAddress;
        this.recommendedAddress = recommendedAddress;
        this.submitAddressConfirmation = submitAddressConfirmation;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AlertMmConfirmAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AlertMmConfirmAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToParent false so the parent only supplies layout
        // params, and is added by hand below; passing true with a null parent throws
        // NullPointerException at addView.
        View view = inflater.inflate(MoveMoneyResources.layout.alert_mm_confirm_address, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public static AlertMmConfirmAddressBinding bind(View rootView) {
        // id is reassigned before each lookup so that, when a lookup returns null, it still holds
        // the id of the missing view for the error message.
        int id = MoveMoneyResources.id.cancelAddressConfirmation;
        Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (cancelButton != null) {
            id = MoveMoneyResources.id.currentAddress;
            TextView currentAddressView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (currentAddressView != null) {
                id = MoveMoneyResources.id.recommendedAddress;
                TextView recommendedAddressView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (recommendedAddressView != null) {
                    id = MoveMoneyResources.id.submitAddressConfirmation;
                    Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
                    if (submitButton != null) {
                        // The root is cast to ConstraintLayout, so a layout whose root is another
                        // type throws ClassCastException here.
                        return new AlertMmConfirmAddressBinding((ConstraintLayout) rootView, cancelButton, currentAddressView, recommendedAddressView, submitButton);
                    }
                }
            }
        }

        // Reached only when a lookup failed; getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
