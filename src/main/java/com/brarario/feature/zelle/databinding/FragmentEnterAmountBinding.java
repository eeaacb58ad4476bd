/*
 * Binds the enter-amount screen, a ConstraintLayout root with fourteen required children: seven
 * TextViews for the account, its limit, an amount error, enrollment and recipient details, plus a
 * ContactCircle, two LinearLayouts, a NestedScrollView, an FTDSLowerDrawer and an
 * FTDSTextInputEditText with an FTDSTextInputLayout. Both inflate overloads build the view tree
 * and pass it to bind. bind resolves the children one at a time in a fixed order and constructs
 * the binding only after every lookup succeeds. If any child is absent it stops there and throws a
 * NullPointerException naming that child's resource.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.zelle.ZelleResources;
import com.brarario.feature.zelle.components.ContactCircle;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import textinput.FTDSTextInputEditText;
import textinput.FTDSTextInputLayout;

public final class FragmentEnterAmountBinding implements ViewBinding {
    /**
     * Private and surfaced through getRoot, typed as ConstraintLayout to match the layout's top
     * element.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView account;

    @NonNull
    public final TextView accountZelleLimit;

    @NonNull
    public final TextView amountErrorMessage;

    /**
     * FTDSLowerDrawer is held like any other child; the binding neither configures nor observes
     * it.
     */
    @NonNull
    public final FTDSLowerDrawer amountLowerDrawer;

    @NonNull
    public final ContactCircle contactCircle;

    @NonNull
    public final TextView enrolledAs;

    @NonNull
    public final LinearLayout fromAccount;

    @NonNull
    public final LinearLayout sendMoneyInfo;

    @NonNull
    public final NestedScrollView sendMoneyScroll;

    @NonNull
    public final TextView sendOrRequest2;

    @NonNull
    public final TextView sendRecipientName;

    @NonNull
    public final TextView sendRecipientToken;

    /**
     * The amount field and the amount layout are bound under separate ids, textFieldEnterAmount
     * and textInputAmountLayout, and both must exist.
     */
    @NonNull
    public final FTDSTextInputEditText textFieldEnterAmount;

    @NonNull
    public final FTDSTextInputLayout textInputAmountLayout;

    @NonNull
    public static FragmentEnterAmountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEnterAmountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent gives the root matching layout params without attaching;
        // attachToParent true then requires a non-null parent for addView.
        View root = inflater.inflate(ZelleResources.layout.fragment_enter_amount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Parameter order mirrors the field order and the argument list built in bind; reordering one
     * without the others would bind views to the wrong fields wherever their types match.
     */
    private FragmentEnterAmountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView account,
            @NonNull TextView accountZelleLimit, @NonNull TextView amountErrorMessage,
            @NonNull FTDSLowerDrawer amountLowerDrawer, @NonNull ContactCircle contactCircle,
            @NonNull TextView enrolledAs, @NonNull LinearLayout fromAccount, @NonNull LinearLayout sendMoneyInfo,
            @NonNull NestedScrollView sendMoneyScroll, @NonNull TextView sendOrRequest2,
            @NonNull TextView sendRecipientName, @NonNull TextView sendRecipientToken,
            @NonNull FTDSTextInputEditText textFieldEnterAmount,
            @NonNull FTDSTextInputLayout textInputAmountLayout) {
        this.rootView = rootView;
        this.account = account;
        this.accountZelleLimit = accountZelleLimit;
        this.amountErrorMessage = amountErrorMessage;
        this.amountLowerDrawer = amountLowerDrawer;
        this.contactCircle = contactCircle;
        this.enrolledAs = enrolledAs;
        this.fromAccount = fromAccount;
        this.sendMoneyInfo = sendMoneyInfo;
        this.sendMoneyScroll = sendMoneyScroll;
        this.sendOrRequest2 = sendOrRequest2;
        this.sendRecipientName = sendRecipientName;
        this.sendRecipientToken = sendRecipientToken;
        this.textFieldEnterAmount = textFieldEnterAmount;
        this.textInputAmountLayout = textInputAmountLayout;
    }

    @NonNull
    public static FragmentEnterAmountBinding bind(@NonNull View rootView) {
        // id records the most recent lookup; the error path after the block reads it to name the
        // missing view.
        int id;
        missingId: {
            id = ZelleResources.id.account;
            TextView account = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (account == null) {
                break missingId;
            }

            id = ZelleResources.id.accountZelleLimit;
            TextView accountZelleLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (accountZelleLimit == null) {
                break missingId;
            }

            id = ZelleResources.id.amountErrorMessage;
            TextView amountErrorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (amountErrorMessage == null) {
                break missingId;
            }

            id = ZelleResources.id.amountLowerDrawer;
            FTDSLowerDrawer amountLowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
            if (amountLowerDrawer == null) {
                break missingId;
            }

            id = ZelleResources.id.contactCircle;
            ContactCircle contactCircle = (ContactCircle) ViewBindings.findChildViewById(rootView, id);
            if (contactCircle == null) {
                break missingId;
            }

            id = ZelleResources.id.enrolledAs;
            TextView enrolledAs = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (enrolledAs == null) {
                break missingId;
            }

            id = ZelleResources.id.fromAccount;
            LinearLayout fromAccount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (fromAccount == null) {
                break missingId;
            }

            id = ZelleResources.id.sendMoneyInfo;
            LinearLayout sendMoneyInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sendMoneyInfo == null) {
                break missingId;
            }

            id = ZelleResources.id.sendMoneyScroll;
            NestedScrollView sendMoneyScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (sendMoneyScroll == null) {
                break missingId;
            }

            // The TextView lookups all cast to the same type, so a layout that swaps two of these
            // ids would bind without error but place the wrong text view in each field.
            id = ZelleResources.id.sendOrRequest2;
            TextView sendOrRequest2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sendOrRequest2 == null) {
                break missingId;
            }

            id = ZelleResources.id.sendRecipientName;
            TextView sendRecipientName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sendRecipientName == null) {
                break missingId;
            }

            id = ZelleResources.id.sendRecipientToken;
            TextView sendRecipientToken = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sendRecipientToken == null) {
                break missingId;
            }

            // A view of another type under this id throws ClassCastException at the cast rather
            // than taking the missing-view path.
            id = ZelleResources.id.textFieldEnterAmount;
            FTDSTextInputEditText textFieldEnterAmount = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (textFieldEnterAmount == null) {
                break missingId;
            }

            id = ZelleResources.id.textInputAmountLayout;
            FTDSTextInputLayout textInputAmountLayout = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (textInputAmountLayout == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeeded; the order of these arguments must
            // match the constructor's parameters.
            return new FragmentEnterAmountBinding((ConstraintLayout) rootView, account, accountZelleLimit,
                amountErrorMessage, amountLowerDrawer, contactCircle, enrolledAs, fromAccount, sendMoneyInfo,
                sendMoneyScroll, sendOrRequest2, sendRecipientName, sendRecipientToken, textFieldEnterAmount,
                textInputAmountLayout);
        }
        // Example: if the views up to sendOrRequest2 exist but sendRecipientName does not, id
        // holds ZelleResources.id.sendRecipientName, the three later lookups never run, and the
        // message ends with that entry's package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
