/*
 * Gives named, typed access to the required views of the external-account edit layout, whose root
 * is a LinearLayout. inflate builds the tree from the layout resource and hands its root to bind.
 * bind looks up thirteen ids in declaration order and calls the private constructor only when
 * every one is present; otherwise it throws a NullPointerException naming the first id that is
 * absent. Each field is final and set once.
 */
package com.brarario.feature.movemoney.databinding;

import alert.FTDSAlertView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;

import viewbinding.ViewBinding;

import progressindicator.FTDSSpinner;

import textfield.FTDSTextInputLayout;

import tooltip.FTDSTooltip;

public final class FragmentMmExternalAccountEditBinding implements ViewBinding {
    /**
     * Unlike the details and review bindings, no public field aliases this root, so getRoot is the
     * only way to reach it.
     */
    private final LinearLayout rootView;

    public final NestedScrollView accountScrollView;

    public final TextView bodyDeleteAccount;

    public final Button deleteAccount;

    public final TextInputEditText editTextAccountNickname;

    public final FTDSAlertView externalAccountEditAlert;

    public final TextView headerDeleteAccount;

    public final TextView headerInformation;

    public final RelativeLayout layoutLoadingIndicator;

    public final FTDSSpinner loadingIndicatorSpinner;

    public final Button saveNickname;

    public final FTDSTextInputLayout textInputAccountNickname;

    public final FTDSTooltip tooltipAccountNicknameOptional;

    public final FTDSTooltip tooltipAccountNicknameRequired;

    public static FragmentMmExternalAccountEditBinding inflate(LayoutInflater inflater) {
        // Passing a null parent leaves the root without container layout parameters and
        // unattached; add getRoot() to a hierarchy yourself.
        return inflate(inflater, null, false);
    }

    public static FragmentMmExternalAccountEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater's attach flag is always false so that it returns the layout root rather
        // than parent, because bind must receive the root; attaching happens on the next lines.
        View root = inflater.inflate(MoveMoneyResources.layout.fragment_mm_external_account_edit, parent, false);
        // A true flag with a null parent throws at addView. Because the root is added before bind,
        // a failing bind leaves the root already inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentMmExternalAccountEditBinding.bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so bind is the only source of instances, and it has null-checked every argument;
     * parameter order must match the call in bind.
     */
    private FragmentMmExternalAccountEditBinding(LinearLayout rootView,
                                                 NestedScrollView accountScrollView,
                                                 TextView bodyDeleteAccount,
                                                 Button deleteAccount,
                                                 TextInputEditText editTextAccountNickname,
                                                 FTDSAlertView externalAccountEditAlert,
                                                 TextView headerDeleteAccount,
                                                 TextView headerInformation,
                                                 RelativeLayout layoutLoadingIndicator,
                                                 FTDSSpinner loadingIndicatorSpinner,
                                                 Button saveNickname,
                                                 FTDSTextInputLayout textInputAccountNickname,
                                                 FTDSTooltip tooltipAccountNicknameOptional,
                                                 FTDSTooltip tooltipAccountNicknameRequired) {
        this.rootView = rootView;
        this.accountScrollView = accountScrollView;
        this.bodyDeleteAccount = bodyDeleteAccount;
        this.deleteAccount = deleteAccount;
        this.editTextAccountNickname = editTextAccountNickname;
        this.externalAccountEditAlert = externalAccountEditAlert;
        this.headerDeleteAccount = headerDeleteAccount;
        this.headerInformation = headerInformation;
        this.layoutLoadingIndicator = layoutLoadingIndicator;
        this.loadingIndicatorSpinner = loadingIndicatorSpinner;
        this.saveNickname = saveNickname;
        this.textInputAccountNickname = textInputAccountNickname;
        this.tooltipAccountNicknameOptional = tooltipAccountNicknameOptional;
        this.tooltipAccountNicknameRequired = tooltipAccountNicknameRequired;
    }

    /**
     * rootView must be this layout's root. Ids are searched only among its descendants, and the
     * root is cast to LinearLayout only at construction, so a root of another type fails with
     * ClassCastException after all thirteen lookups have succeeded.
     */
    public static FragmentMmExternalAccountEditBinding bind(View rootView) {
        // id holds the last looked-up view id so the error names the first missing view.
        int id;
        // A break jumps past the return to the error code while id still holds the failing lookup.
        // For example, a layout lacking saveNickname produces a message naming saveNickname, and
        // the three ids after it are never checked.
        missingId: {
            id = MoveMoneyResources.id.accountScrollView;
            NestedScrollView accountScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (accountScrollView == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.bodyDeleteAccount;
            TextView bodyDeleteAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bodyDeleteAccount == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.deleteAccount;
            Button deleteAccount = (Button) ViewBindings.findChildViewById(rootView, id);
            if (deleteAccount == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.editTextAccountNickname;
            // A view that has this id but is not a TextInputEditText throws ClassCastException
            // here rather than taking the missing-view path; the same applies to every cast in
            // this block.
            TextInputEditText editTextAccountNickname = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (editTextAccountNickname == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.externalAccountEditAlert;
            FTDSAlertView externalAccountEditAlert = (FTDSAlertView) ViewBindings.findChildViewById(rootView, id);
            if (externalAccountEditAlert == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.headerDeleteAccount;
            TextView headerDeleteAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (headerDeleteAccount == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.headerInformation;
            TextView headerInformation = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (headerInformation == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.layoutLoadingIndicator;
            RelativeLayout layoutLoadingIndicator = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutLoadingIndicator == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.loadingIndicatorSpinner;
            FTDSSpinner loadingIndicatorSpinner = (FTDSSpinner) ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicatorSpinner == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.saveNickname;
            Button saveNickname = (Button) ViewBindings.findChildViewById(rootView, id);
            if (saveNickname == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.textInputAccountNickname;
            FTDSTextInputLayout textInputAccountNickname = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (textInputAccountNickname == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.tooltipAccountNicknameOptional;
            FTDSTooltip tooltipAccountNicknameOptional = (FTDSTooltip) ViewBindings.findChildViewById(rootView, id);
            if (tooltipAccountNicknameOptional == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.tooltipAccountNicknameRequired;
            FTDSTooltip tooltipAccountNicknameRequired = (FTDSTooltip) ViewBindings.findChildViewById(rootView, id);
            if (tooltipAccountNicknameRequired == null) {
                break missingId;
            }
            // Many parameters share a type, such as the three TextViews and two Buttons, so a
            // swapped argument would still compile but would silently bind the wrong view.
            return new FragmentMmExternalAccountEditBinding((LinearLayout) rootView, accountScrollView,
                    bodyDeleteAccount, deleteAccount, editTextAccountNickname,
                    externalAccountEditAlert, headerDeleteAccount, headerInformation,
                    layoutLoadingIndicator, loadingIndicatorSpinner, saveNickname,
                    textInputAccountNickname, tooltipAccountNicknameOptional,
                    tooltipAccountNicknameRequired);
        }
        // getResourceName turns the numeric id into its package:id/entry name, so the message
        // identifies the view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
