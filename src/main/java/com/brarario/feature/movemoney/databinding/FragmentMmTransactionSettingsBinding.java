/*
 * Binds the transaction-settings layout to typed fields. inflate builds the view tree and hands
 * its root to bind. bind looks up each required child by resource id, wraps two of them in their
 * own nested binding classes, and passes every result to the private constructor. If any lookup
 * returns null, bind throws instead of returning a binding, so a binding object exists only when
 * every child was found. The view passed to bind becomes the root, cast to ConstraintLayout, and
 * it is stored both as rootView and as fragmentTransferSettings.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.brarario.feature.movemoney.MoveMoneyResources;
import com.brarario.feature.movemoney.fragments.transfer.TransferAmountAccountButton;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;

import drawer.FTDSLowerDrawer;

import viewbinding.ViewBinding;

import inlinemessage.FTDSInlineMessage;

import progressindicator.FTDSSpinner;

import textinput.FTDSTextInputEditText;
import textinput.FTDSTextInputLayout;

/**
 * Holds final references to views that already sit in the inflated tree, so the fields point at
 * the live views shown on screen and are never reassigned after construction.
 */
public final class FragmentMmTransactionSettingsBinding implements ViewBinding {
    public final LinearLayout alertsContainer;
    /**
     * Children held as plain View are stored without a cast, so code using them sees only the View
     * API unless it casts them itself.
     */
    public final View amountDetails;
    public final FTDSTextInputEditText amountTextField;
    /**
     * Not a view but a nested binding built from the automatic_payment_toggle child, so its own
     * views are reached through this object.
     */
    public final ItemViewMmAmountToggleBinding automaticPaymentToggle;
    public final View availableCredit;
    public final TransferAmountAccountButton buttonFromAccount;
    public final TransferAmountAccountButton buttonToAccount;
    public final View cutoffTimes;
    public final View deliveryMethod;
    public final View destinationGoalTargetAmount;
    public final RelativeLayout editSeriesTemplateOrInstanceAlert;
    /**
     * Same object as rootView, because bind passes the cast root for both constructor parameters;
     * this field is the public way to reach the root under its layout id name.
     */
    public final ConstraintLayout fragmentTransferSettings;
    public final View frequency;
    public final FTDSInlineMessage inlineWarningMessage;
    public final View interestRate;
    public final LinearLayout layoutGoalReallocationWarning;
    public final RelativeLayout layoutLoadingIndicator;
    public final FTDSSpinner loadingIndicatorSpinner;
    public final TextInputEditText memoTextField;
    public final View myAdvanceDisclaimer;
    public final View myAdvanceViewDetails;
    public final View numTransactions;
    public final View paymentDate;
    /**
     * Private and exposed only through getRoot, which returns it typed as ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final NestedScrollView scroll;
    public final FTDSLowerDrawer settingsLowerDrawer;
    public final Button showTransferLimitsButton;
    public final View sourceGoalTargetAmount;
    public final TextView textGoalReallocation;
    public final FTDSTextInputLayout textInputAmount;
    /**
     * Written fully qualified because its simple name clashes with the imported
     * textinput.FTDSTextInputLayout used for textInputAmount; the amount and memo inputs are
     * different classes.
     */
    public final textfield.FTDSTextInputLayout textInputMemo;
    public final FTDSAlertView topAlertView;
    public final View transferDate;
    /**
     * Nested binding created from the viewCancelAutomaticPayment child only after every other
     * lookup in bind has succeeded.
     */
    public final ItemViewMmCancelAutomaticPaymentsBinding viewCancelAutomaticPayment;

    /**
     * Inflates with no parent, so no parent supplies layout parameters for the root and the root
     * is not attached anywhere.
     */
    public static FragmentMmTransactionSettingsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is given to LayoutInflater with attachToRoot false, so it only supplies layout
     * parameters for the root. Attaching happens through the explicit addView below when z is
     * true. If z is true and viewGroup is null, addView throws NullPointerException before bind
     * runs.
     */
    public static FragmentMmTransactionSettingsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(MoveMoneyResources.layout.fragment_mm_transaction_settings, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each lookup is guarded by a null check that nests the next one, so the first missing view
     * stops the walk and falls through to the throw at the end. The order of lookups sets which id
     * is reported when more than one is missing.
     */
    public static FragmentMmTransactionSettingsBinding bind(View view) {
        View amountDetails;
        View automaticPaymentToggleView;
        View cutoffTimes;
        View deliveryMethod;
        View destinationGoalTargetAmount;
        View interestRate;
        View myAdvanceDisclaimer;
        View myAdvanceViewDetails;
        View numTransactions;
        View paymentDate;
        View sourceGoalTargetAmount;
        View transferDate;
        View viewCancelAutomaticPaymentView;
        // id is reassigned right before every lookup, including inside the if conditions. After a
        // failed check it still holds the id that came back null, and the throw below uses it in
        // its message.
        int id = MoveMoneyResources.id.alertsContainer;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        // && short-circuits: if alertsContainer is null, amount_details is never looked up and id
        // still holds alertsContainer's id, so the message names alertsContainer and not a later
        // view.
        if (linearLayout != null && (amountDetails = ViewBindings.findChildViewById(view, (id = MoveMoneyResources.id.amount_details))) != null) {
            id = MoveMoneyResources.id.amountTextField;
            FTDSTextInputEditText fTDSTextInputEditText = (FTDSTextInputEditText) ViewBindings.findChildViewById(view, id);
            if (fTDSTextInputEditText != null && (automaticPaymentToggleView = ViewBindings.findChildViewById(view, (id = MoveMoneyResources.id.automatic_payment_toggle))) != null) {
                // The toggle binding is built as soon as its child is found, before the remaining
                // checks. It is discarded if a later lookup fails.
                ItemViewMmAmountToggleBinding bind = ItemViewMmAmountToggleBinding.bind(automaticPaymentToggleView);
                id = MoveMoneyResources.id.available_credit;
                View availableCredit = ViewBindings.findChildViewById(view, id);
                if (availableCredit != null) {
                    id = MoveMoneyResources.id.buttonFromAccount;
                    TransferAmountAccountButton transferAmountAccountButton = (TransferAmountAccountButton) ViewBindings.findChildViewById(view, id);
                    if (transferAmountAccountButton != null) {
                        id = MoveMoneyResources.id.buttonToAccount;
                        TransferAmountAccountButton transferAmountAccountButton2 = (TransferAmountAccountButton) ViewBindings.findChildViewById(view, id);
                        // Four lookups are chained in one condition. For example, if cutoffTimes
                        // is found but delivery_method is not, id was last set to
                        // delivery_method's id, and that name is reported.
                        if (transferAmountAccountButton2 != null && (cutoffTimes = ViewBindings.findChildViewById(view, (id = MoveMoneyResources.id.cutoffTimes))) != null && (deliveryMethod = ViewBindings.findChildViewById(view, (id = MoveMoneyResources.id.delivery_method))) != null && (destinationGoalTargetAmount = ViewBindings.findChildViewById(view, (id = MoveMoneyResources.id.destinationGoalTargetAmount))) != null) {
                            id = MoveMoneyResources.id.edit_series_template_or_instance_alert;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                            if (relativeLayout != null) {
                                // The root is the view handed to bind, not a looked-up child. The
                                // cast throws ClassCastException if the layout root is not a
                                // ConstraintLayout, and that happens only after the lookups above
                                // have passed.
                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                id = MoveMoneyResources.id.frequency;
                                View frequency = ViewBindings.findChildViewById(view, id);
                                if (frequency != null) {
                                    id = MoveMoneyResources.id.inline_warning_message;
                                    FTDSInlineMessage fTDSInlineMessage = (FTDSInlineMessage) ViewBindings.findChildViewById(view, id);
                                    if (fTDSInlineMessage != null && (interestRate = ViewBindings.findChildViewById(view, (id = MoveMoneyResources.id.interest_rate))) != null) {
                                        id = MoveMoneyResources.id.layoutGoalReallocationWarning;
                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (linearLayout2 != null) {
                                            id = MoveMoneyResources.id.layoutLoadingIndicator;
                                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                            if (relativeLayout2 != null) {
                                                id = MoveMoneyResources.id.loadingIndicatorSpinner;
                                                FTDSSpinner fTDSSpinner = (FTDSSpinner) ViewBindings.findChildViewById(view, id);
                                                if (fTDSSpinner != null) {
                                                    id = MoveMoneyResources.id.memoTextField;
                                                    TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                                    // Five lookups are chained here. memoTextField is
                                                    // cast to the material TextInputEditText, while
                                                    // amountTextField above uses FTDSTextInputEditText.
                                                    if (textInputEditText != null && (myAdvanceDisclaimer = ViewBindings.findChildViewById(view, (id = MoveMoneyResources.id.myAdvanceDisclaimer))) != null && (myAdvanceViewDetails = ViewBindings.findChildViewById(view, (id = MoveMoneyResources.id.myAdvanceViewDetails))) != null && (numTransactions = ViewBindings.findChildViewById(view, (id = MoveMoneyResources.id.num_transactions))) != null && (paymentDate = ViewBindings.findChildViewById(view, (id = MoveMoneyResources.id.payment_date))) != null) {
                                                        id = MoveMoneyResources.id.scroll;
                                                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                                                        if (nestedScrollView != null) {
                                                            id = MoveMoneyResources.id.settingsLowerDrawer;
                                                            FTDSLowerDrawer fTDSLowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(view, id);
                                                            if (fTDSLowerDrawer != null) {
                                                                id = MoveMoneyResources.id.showTransferLimitsButton;
                                                                Button button = (Button) ViewBindings.findChildViewById(view, id);
                                                                if (button != null && (sourceGoalTargetAmount = ViewBindings.findChildViewById(view, (id = MoveMoneyResources.id.sourceGoalTargetAmount))) != null) {
                                                                    id = MoveMoneyResources.id.textGoalReallocation;
                                                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (textView != null) {
                                                                        id = MoveMoneyResources.id.textInputAmount;
                                                                        FTDSTextInputLayout fTDSTextInputLayout = (FTDSTextInputLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (fTDSTextInputLayout != null) {
                                                                            id = MoveMoneyResources.id.textInputMemo;
                                                                            // Cast to textfield.FTDSTextInputLayout rather than
                                                                            // the textinput class used for textInputAmount. A
                                                                            // view of the other class under this id would throw
                                                                            // ClassCastException here.
                                                                            textfield.FTDSTextInputLayout fTDSTextInputLayout2 = (textfield.FTDSTextInputLayout) ViewBindings.findChildViewById(view, id);
                                                                            if (fTDSTextInputLayout2 != null) {
                                                                                id = MoveMoneyResources.id.topAlertView;
                                                                                FTDSAlertView fTDSAlertView = (FTDSAlertView) ViewBindings.findChildViewById(view, id);
                                                                                // Last two required lookups. Only when both succeed
                                                                                // does control reach the constructor; otherwise it
                                                                                // falls through every closing brace to the throw.
                                                                                if (fTDSAlertView != null && (transferDate = ViewBindings.findChildViewById(view, (id = MoveMoneyResources.id.transfer_date))) != null && (viewCancelAutomaticPaymentView = ViewBindings.findChildViewById(view, (id = MoveMoneyResources.id.viewCancelAutomaticPayment))) != null) {
                                                                                    // The arguments must follow the constructor's
                                                                                    // parameter order exactly. The cast root is passed
                                                                                    // twice, first as rootView and later as
                                                                                    // fragmentTransferSettings. The cancel-payments
                                                                                    // binding is built inline from the last looked-up
                                                                                    // view.
                                                                                    return new FragmentMmTransactionSettingsBinding(constraintLayout, linearLayout, amountDetails, fTDSTextInputEditText, bind, availableCredit, transferAmountAccountButton, transferAmountAccountButton2, cutoffTimes, deliveryMethod, destinationGoalTargetAmount, relativeLayout, constraintLayout, frequency, fTDSInlineMessage, interestRate, linearLayout2, relativeLayout2, fTDSSpinner, textInputEditText, myAdvanceDisclaimer, myAdvanceViewDetails, numTransactions, paymentDate, nestedScrollView, fTDSLowerDrawer, button, sourceGoalTargetAmount, textView, fTDSTextInputLayout, fTDSTextInputLayout2, fTDSAlertView, transferDate, ItemViewMmCancelAutomaticPaymentsBinding.bind(viewCancelAutomaticPaymentView));
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some check failed. getResourceName turns the int id into its
        // package:type/entry name, so a missing payment_date child produces "Missing required view
        // with ID: " followed by that entry's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Satisfies the ViewBinding interface with a covariant ConstraintLayout return, so callers get
     * the concrete root type without casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Assigns purely by position. Many parameters share the type View, so swapping two of them in
     * the call from bind still compiles but wires the wrong view to a field; keep this list and
     * the call in bind in the same order as the fields.
     */
    private FragmentMmTransactionSettingsBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, View view, FTDSTextInputEditText fTDSTextInputEditText, ItemViewMmAmountToggleBinding itemViewMmAmountToggleBinding, View view2, TransferAmountAccountButton transferAmountAccountButton, TransferAmountAccountButton transferAmountAccountButton2, View view3, View view4, View view5, RelativeLayout relativeLayout, ConstraintLayout constraintLayout2, View view6, FTDSInlineMessage fTDSInlineMessage, View view7, LinearLayout linearLayout2, RelativeLayout relativeLayout2, FTDSSpinner fTDSSpinner, TextInputEditText textInputEditText, View view8, View view9, View view10, View view11, NestedScrollView nestedScrollView, FTDSLowerDrawer fTDSLowerDrawer, Button button, View view12, TextView textView, FTDSTextInputLayout fTDSTextInputLayout, textfield.FTDSTextInputLayout fTDSTextInputLayout2, FTDSAlertView fTDSAlertView, View view13, ItemViewMmCancelAutomaticPaymentsBinding itemViewMmCancelAutomaticPaymentsBinding) {
        this.rootView = constraintLayout;
        this.alertsContainer = linearLayout;
        this.amountDetails = view;
        this.amountTextField = fTDSTextInputEditText;
        this.automaticPaymentToggle = itemViewMmAmountToggleBinding;
        this.availableCredit = view2;
        this.buttonFromAccount = transferAmountAccountButton;
        this.buttonToAccount = transferAmountAccountButton2;
        this.cutoffTimes = view3;
        this.deliveryMethod = view4;
        this.destinationGoalTargetAmount = view5;
        this.editSeriesTemplateOrInstanceAlert = relativeLayout;
        this.fragmentTransferSettings = constraintLayout2;
        this.frequency = view6;
        this.inlineWarningMessage = fTDSInlineMessage;
        this.interestRate = view7;
        this.layoutGoalReallocationWarning = linearLayout2;
        this.layoutLoadingIndicator = relativeLayout2;
        this.loadingIndicatorSpinner = fTDSSpinner;
        this.memoTextField = textInputEditText;
        this.myAdvanceDisclaimer = view8;
        this.myAdvanceViewDetails = view9;
        this.numTransactions = view10;
        this.paymentDate = view11;
        this.scroll = nestedScrollView;
        this.settingsLowerDrawer = fTDSLowerDrawer;
        this.showTransferLimitsButton = button;
        this.sourceGoalTargetAmount = view12;
        this.textGoalReallocation = textView;
        this.textInputAmount = fTDSTextInputLayout;
        this.textInputMemo = fTDSTextInputLayout2;
        this.topAlertView = fTDSAlertView;
        this.transferDate = view13;
        this.viewCancelAutomaticPayment = itemViewMmCancelAutomaticPaymentsBinding;
    }
}
