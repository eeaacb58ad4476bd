/*
 * Binds the views of one inflated layout to typed fields: the inflate overloads create the view
 * tree from the layout resource, and bind then looks up five required children by id under the
 * root, failing fast if any is absent. The resulting object holds the root plus a resend button, a
 * lower drawer, a code entry field and two text views, so callers reach them without repeated
 * lookups. An instance exists only after bind succeeds, so every field is non-null for its
 * lifetime.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import viewbinding.ViewBinding;

import textinput.FTDSTextInputEditText;

public final class ValidateAccountFragmentBinding implements ViewBinding {
    @NonNull
    public final Button buttonResendCode;

    @NonNull
    public final FTDSLowerDrawer continueLowerDrawer;

    @NonNull
    public final FTDSTextInputEditText textFieldEnterCode;

    @NonNull
    public final TextView textFieldSentVerificationText;

    @NonNull
    public final TextView textFieldValidatePrompt;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static ValidateAccountFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ValidateAccountFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed only so the root's layout params are generated for it; attaching is
        // done separately below, so z true requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(ZelleResources.layout.validate_account_fragment, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ValidateAccountFragmentBinding bind(@NonNull View view) {
        // i always holds the id being looked up, so when a lookup returns null the exception names
        // that exact view; for example if the button is found but the drawer is not, the message
        // names continueLowerDrawer.
        int i = ZelleResources.id.buttonResendCode;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = ZelleResources.id.continueLowerDrawer;
            FTDSLowerDrawer fTDSLowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(view, i);
            if (fTDSLowerDrawer != null) {
                i = ZelleResources.id.textFieldEnterCode;
                FTDSTextInputEditText fTDSTextInputEditText = (FTDSTextInputEditText) ViewBindings.findChildViewById(view, i);
                if (fTDSTextInputEditText != null) {
                    i = ZelleResources.id.textFieldSentVerificationText;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = ZelleResources.id.textFieldValidatePrompt;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            // The root itself is cast to ConstraintLayout, so binding a view of
                            // another type throws ClassCastException instead of the missing-view
                            // error.
                            return new ValidateAccountFragmentBinding((ConstraintLayout) view, button, fTDSLowerDrawer, fTDSTextInputEditText, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ValidateAccountFragmentBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Button button, @NonNull FTDSLowerDrawer fTDSLowerDrawer, @NonNull FTDSTextInputEditText fTDSTextInputEditText, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.buttonResendCode = button;
        this.continueLowerDrawer = fTDSLowerDrawer;
        this.textFieldEnterCode = fTDSTextInputEditText;
        this.textFieldSentVerificationText = textView;
        this.textFieldValidatePrompt = textView2;
    }
}
