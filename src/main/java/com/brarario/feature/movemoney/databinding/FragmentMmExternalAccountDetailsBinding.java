/*
 * Wraps the inflated external-account details layout in one object whose public final fields hold
 * its required child views, so callers reach each view without doing their own lookups. Both
 * inflate overloads build the view tree from the layout resource and pass its root to bind. bind
 * is the only place an instance is created: it looks up every required id in a fixed order, then
 * either builds the binding from the views it found or throws, naming the first id it could not
 * find. After construction an instance only holds references and never changes them.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import card.FTDSCardView;

import com.brarario.feature.movemoney.MoveMoneyResources;
import com.google.android.flexbox.FlexboxLayout;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentMmExternalAccountDetailsBinding implements ViewBinding {
    /**
     * Typed RelativeLayout because bind casts the root to that type; a layout whose root is any
     * other class fails with ClassCastException inside bind, part way through the lookups.
     */
    private final RelativeLayout rootView;

    /**
     * Declared as plain View, unlike the buttons and text views, so callers must cast it before
     * using any type-specific method; the same holds for every other View-typed field here.
     */
    public final View accountName;

    public final View accountNickname;

    public final View accountNumber;

    public final View accountStatus;

    public final View accountType;

    public final Button buttonDelete;

    public final Button buttonDeletePrimary;

    public final Button buttonEdit;

    public final Button buttonVerify;

    public final FTDSCardView cardTransfer;

    public final FTDSCardView cardViewActivity;

    public final FlexboxLayout flexboxAccountActions;

    public final TextView headerTextView;

    public final RelativeLayout layoutLoadingIndicator;

    /**
     * Same object as rootView, not a looked-up child: bind assigns it from the cast root, so it is
     * never missing and needs no null check.
     */
    public final RelativeLayout mmManageExternalAccountDetailsFragment;

    public final LinearLayout paymentAccountDisclaimer;

    public final View routingNumber;

    public final TextView textInlineMessage;

    public final TextView textViewEdit;

    public final TextView textViewEdit2;

    public final NestedScrollView viewAllActivityScrollView;

    public final View viewBottomMarginForButtons;

    public final RelativeLayout viewForAlertVerificationRequired;

    public static FragmentMmExternalAccountDetailsBinding inflate(LayoutInflater inflater) {
        // The null parent means the root gets no layout parameters from a container and is never
        // attached, so the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static FragmentMmExternalAccountDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The attach flag passed to the inflater is always false, even when the caller asks to
        // attach, because with true the inflater returns parent instead of the layout root, and
        // bind needs the root; attaching is done by hand below.
        View root = inflater.inflate(MoveMoneyResources.layout.fragment_mm_external_account_details, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView throws
        // NullPointerException; the one-argument overload avoids this by passing false.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is added to parent before bind runs, so if a required view is missing, bind
        // throws with the root already attached.
        return FragmentMmExternalAccountDetailsBinding.bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so every instance comes from bind, which has already null-checked each view it
     * passes in; the argument order must match this parameter list exactly.
     */
    private FragmentMmExternalAccountDetailsBinding(RelativeLayout rootView,
                                                    View accountName,
                                                    View accountNickname,
                                                    View accountNumber,
                                                    View accountStatus,
                                                    View accountType,
                                                    Button buttonDelete,
                                                    Button buttonDeletePrimary,
                                                    Button buttonEdit,
                                                    Button buttonVerify,
                                                    FTDSCardView cardTransfer,
                                                    FTDSCardView cardViewActivity,
                                                    FlexboxLayout flexboxAccountActions,
                                                    TextView headerTextView,
                                                    RelativeLayout layoutLoadingIndicator,
                                                    RelativeLayout mmManageExternalAccountDetailsFragment,
                                                    LinearLayout paymentAccountDisclaimer,
                                                    View routingNumber,
                                                    TextView textInlineMessage,
                                                    TextView textViewEdit,
                                                    TextView textViewEdit2,
                                                    NestedScrollView viewAllActivityScrollView,
                                                    View viewBottomMarginForButtons,
                                                    RelativeLayout viewForAlertVerificationRequired) {
        this.rootView = rootView;
        this.accountName = accountName;
        this.accountNickname = accountNickname;
        this.accountNumber = accountNumber;
        this.accountStatus = accountStatus;
        this.accountType = accountType;
        this.buttonDelete = buttonDelete;
        this.buttonDeletePrimary = buttonDeletePrimary;
        this.buttonEdit = buttonEdit;
        this.buttonVerify = buttonVerify;
        this.cardTransfer = cardTransfer;
        this.cardViewActivity = cardViewActivity;
        this.flexboxAccountActions = flexboxAccountActions;
        this.headerTextView = headerTextView;
        this.layoutLoadingIndicator = layoutLoadingIndicator;
        this.mmManageExternalAccountDetailsFragment = mmManageExternalAccountDetailsFragment;
        this.paymentAccountDisclaimer = paymentAccountDisclaimer;
        this.routingNumber = routingNumber;
        this.textInlineMessage = textInlineMessage;
        this.textViewEdit = textViewEdit;
        this.textViewEdit2 = textViewEdit2;
        this.viewAllActivityScrollView = viewAllActivityScrollView;
        this.viewBottomMarginForButtons = viewBottomMarginForButtons;
        this.viewForAlertVerificationRequired = viewForAlertVerificationRequired;
    }

    /**
     * Can also be called on a tree inflated elsewhere, such as a fragment's existing view;
     * rootView must be this layout's root, because ids are searched among its descendants and the
     * root itself is cast to RelativeLayout.
     */
    public static FragmentMmExternalAccountDetailsBinding bind(View rootView) {
        // id holds the last looked-up view id so the error names the first missing view.
        int id;
        // Each break leaves this labelled block at once, skipping the remaining lookups and the
        // return, so control falls to the error code with id still set to the view that was not
        // found.
        missingId: {
            id = MoveMoneyResources.id.accountName;
            // findChildViewById returns null when no descendant of the root carries the id; that
            // null is what every check in this block tests.
            View accountName = ViewBindings.findChildViewById(rootView, id);
            if (accountName == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.accountNickname;
            View accountNickname = ViewBindings.findChildViewById(rootView, id);
            if (accountNickname == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.accountNumber;
            View accountNumber = ViewBindings.findChildViewById(rootView, id);
            if (accountNumber == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.accountStatus;
            View accountStatus = ViewBindings.findChildViewById(rootView, id);
            if (accountStatus == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.accountType;
            View accountType = ViewBindings.findChildViewById(rootView, id);
            if (accountType == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.buttonDelete;
            // A view that carries the id but belongs to a different class fails this cast with
            // ClassCastException, not with the missing-view error below.
            Button buttonDelete = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonDelete == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.buttonDeletePrimary;
            Button buttonDeletePrimary = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonDeletePrimary == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.buttonEdit;
            Button buttonEdit = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonEdit == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.buttonVerify;
            Button buttonVerify = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonVerify == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.cardTransfer;
            FTDSCardView cardTransfer = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardTransfer == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.cardViewActivity;
            FTDSCardView cardViewActivity = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardViewActivity == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.flexboxAccountActions;
            FlexboxLayout flexboxAccountActions = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
            if (flexboxAccountActions == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.headerTextView;
            TextView headerTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (headerTextView == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.layoutLoadingIndicator;
            RelativeLayout layoutLoadingIndicator = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutLoadingIndicator == null) {
                break missingId;
            }
            // No lookup here: the root itself serves as this view, and the cast happens at this
            // point, before the remaining eight lookups starting with paymentAccountDisclaimer.
            RelativeLayout mmManageExternalAccountDetailsFragment = (RelativeLayout) rootView;
            id = MoveMoneyResources.id.paymentAccountDisclaimer;
            LinearLayout paymentAccountDisclaimer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (paymentAccountDisclaimer == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.routingNumber;
            View routingNumber = ViewBindings.findChildViewById(rootView, id);
            if (routingNumber == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.textInlineMessage;
            TextView textInlineMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textInlineMessage == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.textViewEdit;
            TextView textViewEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewEdit == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.textViewEdit2;
            TextView textViewEdit2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewEdit2 == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.viewAllActivityScrollView;
            NestedScrollView viewAllActivityScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (viewAllActivityScrollView == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.viewBottomMarginForButtons;
            View viewBottomMarginForButtons = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomMarginForButtons == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.viewForAlertVerificationRequired;
            RelativeLayout viewForAlertVerificationRequired = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewForAlertVerificationRequired == null) {
                break missingId;
            }
            // Reached only when all 22 looked-up views were found; rootView is passed twice, once
            // as the root and once as mmManageExternalAccountDetailsFragment. Many parameters
            // share a type, so a swapped argument would still compile but would bind the wrong
            // view.
            return new FragmentMmExternalAccountDetailsBinding((RelativeLayout) rootView, accountName,
                    accountNickname, accountNumber, accountStatus, accountType, buttonDelete,
                    buttonDeletePrimary, buttonEdit, buttonVerify, cardTransfer, cardViewActivity,
                    flexboxAccountActions, headerTextView, layoutLoadingIndicator,
                    mmManageExternalAccountDetailsFragment, paymentAccountDisclaimer, routingNumber,
                    textInlineMessage, textViewEdit, textViewEdit2, viewAllActivityScrollView,
                    viewBottomMarginForButtons, viewForAlertVerificationRequired);
        }
        // Turns the numeric id into its full resource name in package:id/entry form. For example,
        // a layout lacking buttonEdit stops at that check, and the message ends with
        // id/buttonEdit; buttonVerify and every later view are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is the only failure signal; no partially filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
