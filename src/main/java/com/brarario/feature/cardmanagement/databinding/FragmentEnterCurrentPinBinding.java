/*
 * Binds the views of the fragment_enter_current_pin layout to typed fields, so callers reach them
 * without doing their own lookups. Either inflate overload loads the layout and hands its root to
 * bind. bind finds ten child views by id in a fixed order and casts each to its declared type. It
 * then passes them, with the root cast to ConstraintLayout, to the private constructor, which sets
 * every field once.
 */
package com.brarario.feature.cardmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.cardmanagement.AppResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

import progressindicator.FTDSSpinner;

import textinput.FTDSTextInputEditText;
import textinput.FTDSTextInputLayout;

public final class FragmentEnterCurrentPinBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout alertsContainer;

    @NonNull
    public final ConstraintLayout buttonLayout;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final TextView helperText;

    @NonNull
    public final Button nextBtn;

    @NonNull
    public final FTDSSpinner progress;

    @NonNull
    public final TextView setUpPinSubContent;

    @NonNull
    public final TextView setUpPinTitle;

    @NonNull
    public final FTDSTextInputEditText textInputEditTextCurrentPin;

    @NonNull
    public final FTDSTextInputLayout textInputLayoutCurrentPin;

    private FragmentEnterCurrentPinBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout alertsContainer, @NonNull ConstraintLayout buttonLayout,
            @NonNull TextView cancelBtn, @NonNull TextView helperText, @NonNull Button nextBtn,
            @NonNull FTDSSpinner progress, @NonNull TextView setUpPinSubContent,
            @NonNull TextView setUpPinTitle,
            @NonNull FTDSTextInputEditText textInputEditTextCurrentPin,
            @NonNull FTDSTextInputLayout textInputLayoutCurrentPin) {
        this.rootView = rootView;
        this.alertsContainer = alertsContainer;
        this.buttonLayout = buttonLayout;
        this.cancelBtn = cancelBtn;
        this.helperText = helperText;
        this.nextBtn = nextBtn;
        this.progress = progress;
        this.setUpPinSubContent = setUpPinSubContent;
        this.setUpPinTitle = setUpPinTitle;
        this.textInputEditTextCurrentPin = textInputEditTextCurrentPin;
        this.textInputLayoutCurrentPin = textInputLayoutCurrentPin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEnterCurrentPinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEnterCurrentPinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater even when attachToParent is true, so here the parent only
        // supplies layout params. Attaching happens through addView below, which keeps the value
        // handed to bind as the layout's own root rather than the parent that LayoutInflater would
        // return when attaching.
        View root = inflater.inflate(AppResources.layout.fragment_enter_current_pin, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and the parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first id that is not found, and ClassCastException if
     * rootView is not a ConstraintLayout or a found view has another type. A null view is never
     * stored.
     */
    @NonNull
    public static FragmentEnterCurrentPinBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its id, which is reported below.
        int id;
        missingId: {
            // Ids are checked in the order below. For example, if helperText and nextBtn are both
            // absent, id still holds helperText when the block is left, so only that name is
            // reported.
            id = AppResources.id.alertsContainer;
            // ViewBindings.findChildViewById searches the views under rootView, not rootView
            // itself, and returns null when no view has the id.
            LinearLayout alertsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (alertsContainer == null) {
                break missingId;
            }

            id = AppResources.id.buttonLayout;
            ConstraintLayout buttonLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = AppResources.id.cancelBtn;
            TextView cancelBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = AppResources.id.helperText;
            TextView helperText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (helperText == null) {
                break missingId;
            }

            id = AppResources.id.nextBtn;
            Button nextBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }

            id = AppResources.id.progress;
            FTDSSpinner progress = (FTDSSpinner) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = AppResources.id.setUpPinSubContent;
            TextView setUpPinSubContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (setUpPinSubContent == null) {
                break missingId;
            }

            id = AppResources.id.setUpPinTitle;
            TextView setUpPinTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (setUpPinTitle == null) {
                break missingId;
            }

            id = AppResources.id.textInputEditTextCurrentPin;
            FTDSTextInputEditText textInputEditTextCurrentPin = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (textInputEditTextCurrentPin == null) {
                break missingId;
            }

            id = AppResources.id.textInputLayoutCurrentPin;
            FTDSTextInputLayout textInputLayoutCurrentPin = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (textInputLayoutCurrentPin == null) {
                break missingId;
            }

            // Reached only if all ten lookups succeeded; the root cast throws ClassCastException
            // if the layout root is some other type.
            return new FragmentEnterCurrentPinBinding((ConstraintLayout) rootView, alertsContainer, buttonLayout, cancelBtn, helperText, nextBtn, progress, setUpPinSubContent, setUpPinTitle, textInputEditTextCurrentPin, textInputLayoutCurrentPin);
        }
        // Resources.getResourceName turns the int id into its full package:type/entry name for the
        // message; if the id has no resource, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
