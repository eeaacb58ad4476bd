/*
 * Wraps the inflated setup-PIN confirmation layout, whose root is a LinearLayout, and holds its
 * back-to-accounts button, confirmation icon and confirmation text. Both inflate overloads build
 * the view tree and pass it to bind. bind looks up the three children in turn and throws if any is
 * absent, so every instance holds three non-null child views.
 */
package com.brarario.feature.cardmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarario.feature.cardmanagement.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class LayoutSetupPinSubmitConfirmationBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final Button backToAccountsButton;

    public final ImageView confirmationIcon;

    public final TextView confirmationText;

    /**
     * Private, so instances come only from bind, after every child lookup has succeeded.
     */
    private LayoutSetupPinSubmitConfirmationBinding(LinearLayout linearLayout, Button button, ImageView imageView, TextView textView) {
        this.rootView = linearLayout;
        this.backToAccountsButton = button;
        this.confirmationIcon = imageView;
        this.confirmationText = textView;
    }

    public static LayoutSetupPinSubmitConfirmationBinding bind(View view) {
        // id is reassigned before each lookup so the exception below names the missing resource.
        // For example, if the button is found but the icon is not, id is left at confirmationIcon.
        int id = R.id.backToAccountsButton;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.confirmationIcon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.confirmationText;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    // The root cast throws ClassCastException if the given view is not a
                    // LinearLayout.
                    return new LayoutSetupPinSubmitConfirmationBinding((LinearLayout) view, button, imageView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LayoutSetupPinSubmitConfirmationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LayoutSetupPinSubmitConfirmationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates with attach false, then adds the view by hand when asked. With
        // attachToParent true, viewGroup must be non-null or addView throws.
        View inflate = layoutInflater.inflate(R.layout.layout_setup_pin_submit_confirmation, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
