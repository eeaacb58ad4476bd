/*
 * Binds the transaction details screen's layout to typed references. inflate builds the view tree
 * from fragment_mm_transaction_details and hands it to bind, which looks up each required child by
 * id and builds one holder whose fields never change. Callers use the public fields to reach the
 * recurring-payment alert, the action cards, the loading overlay and the labels, and use getRoot
 * to get the tree to display. bind either returns a holder with every field non-null or throws, so
 * code that uses the fields need not null-check them.
 */
package com.brarario.feature.movemoney.databinding;

import alert.FTDSAlertView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import card.FTDSCardView;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

import progressindicator.FTDSSpinner;

/**
 * Instances come only from bind, because the constructor is private; each field is final and keeps
 * the reference found at bind time.
 */
public final class FragmentMmTransactionDetailsBinding implements ViewBinding {
    /**
     * The inflated layout's top-level view; it is the same object that is also stored in the
     * public fragmentActivityDetails field.
     */
    private final ConstraintLayout rootView;
    public final FTDSAlertView alertRecurringPayment;
    public final FTDSCardView cancelTransfer;
    public final FTDSCardView cardCancelAndSetUpAutomaticPayments;
    public final FTDSCardView cardViewNextTransactionInstance;
    public final FTDSCardView cardViewViewSeries;
    public final FTDSCardView editTransfer;
    public final ConstraintLayout fragmentActivityDetails;
    public final ImageView imageInfoIcon;
    public final ConstraintLayout layoutAutomaticPaymentsDetailAlert;
    public final RelativeLayout layoutLoadingIndicator;
    public final LinearLayout layoutProperties;
    public final FTDSSpinner progressBarLoadingIndicator;
    public final TextView textAutomaticPaymentsDetailAlertMessage;
    public final TextView textViewDelete;
    public final TextView textViewEdit;
    public final TextView textViewViewSeries;
    /**
     * Stores the references as given; bind is the only caller and passes the root twice, once for
     * rootView and once for fragmentActivityDetails.
     */
    private FragmentMmTransactionDetailsBinding(ConstraintLayout rootView, FTDSAlertView alertRecurringPayment, FTDSCardView cancelTransfer, FTDSCardView cardCancelAndSetUpAutomaticPayments, FTDSCardView cardViewNextTransactionInstance, FTDSCardView cardViewViewSeries, FTDSCardView editTransfer, ConstraintLayout fragmentActivityDetails, ImageView imageInfoIcon, ConstraintLayout layoutAutomaticPaymentsDetailAlert, RelativeLayout layoutLoadingIndicator, LinearLayout layoutProperties, FTDSSpinner progressBarLoadingIndicator, TextView textAutomaticPaymentsDetailAlertMessage, TextView textViewDelete, TextView textViewEdit, TextView textViewViewSeries) {
        this.rootView = rootView;
        this.alertRecurringPayment = alertRecurringPayment;
        this.cancelTransfer = cancelTransfer;
        this.cardCancelAndSetUpAutomaticPayments = cardCancelAndSetUpAutomaticPayments;
        this.cardViewNextTransactionInstance = cardViewNextTransactionInstance;
        this.cardViewViewSeries = cardViewViewSeries;
        this.editTransfer = editTransfer;
        this.fragmentActivityDetails = fragmentActivityDetails;
        this.imageInfoIcon = imageInfoIcon;
        this.layoutAutomaticPaymentsDetailAlert = layoutAutomaticPaymentsDetailAlert;
        this.layoutLoadingIndicator = layoutLoadingIndicator;
        this.layoutProperties = layoutProperties;
        this.progressBarLoadingIndicator = progressBarLoadingIndicator;
        this.textAutomaticPaymentsDetailAlertMessage = textAutomaticPaymentsDetailAlertMessage;
        this.textViewDelete = textViewDelete;
        this.textViewEdit = textViewEdit;
        this.textViewViewSeries = textViewViewSeries;
    }

    /**
     * Returns the ConstraintLayout root, which is the view a fragment or container should display
     * for this binding.
     */
    @Override // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere; the caller must add getRoot itself.
     */
    public static FragmentMmTransactionDetailsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentMmTransactionDetailsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root rather
        // than viewGroup, while viewGroup can still supply layout params; with attachToParent
        // true, viewGroup must be non-null or addView throws.
        View inflate = layoutInflater.inflate(MoveMoneyResources.layout.fragment_mm_transaction_details, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // The view is attached before bind runs, so if a required child is missing, the exception
        // is thrown after the tree has already been added to the parent.
        return bind(inflate);
    }

    /**
     * Looks up the required ids in a fixed order, each lookup nested under the previous one's
     * success; the first null result stops the chain and control falls through to the throw at the
     * end.
     */
    public static FragmentMmTransactionDetailsBinding bind(View view) {
        // id is reassigned before every lookup so that, when the chain falls through, it still
        // holds the id that failed; for example, if editTransfer is absent, the five lookups
        // before it succeeded and the message names editTransfer.
        int id = MoveMoneyResources.id.alertRecurringPayment;
        // findChildViewById searches beneath view and returns null when no descendant carries the
        // id; if a view with the id has a different type, the cast throws ClassCastException
        // instead.
        FTDSAlertView alertRecurringPayment = (FTDSAlertView) ViewBindings.findChildViewById(view, id);
        if (alertRecurringPayment != null) {
            id = MoveMoneyResources.id.cancelTransfer;
            FTDSCardView cancelTransfer = (FTDSCardView) ViewBindings.findChildViewById(view, id);
            if (cancelTransfer != null) {
                id = MoveMoneyResources.id.cardCancelAndSetUpAutomaticPayments;
                FTDSCardView cardCancelAndSetUpAutomaticPayments = (FTDSCardView) ViewBindings.findChildViewById(view, id);
                if (cardCancelAndSetUpAutomaticPayments != null) {
                    id = MoveMoneyResources.id.cardViewNextTransactionInstance;
                    FTDSCardView cardViewNextTransactionInstance = (FTDSCardView) ViewBindings.findChildViewById(view, id);
                    if (cardViewNextTransactionInstance != null) {
                        id = MoveMoneyResources.id.cardViewViewSeries;
                        FTDSCardView cardViewViewSeries = (FTDSCardView) ViewBindings.findChildViewById(view, id);
                        if (cardViewViewSeries != null) {
                            id = MoveMoneyResources.id.editTransfer;
                            FTDSCardView editTransfer = (FTDSCardView) ViewBindings.findChildViewById(view, id);
                            if (editTransfer != null) {
                                // The root itself becomes fragmentActivityDetails without a
                                // lookup, and id is not changed here; a root that is not a
                                // ConstraintLayout throws ClassCastException at this cast, not the
                                // missing-view exception.
                                ConstraintLayout fragmentActivityDetails = (ConstraintLayout) view;
                                id = MoveMoneyResources.id.imageInfoIcon;
                                ImageView imageInfoIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageInfoIcon != null) {
                                    id = MoveMoneyResources.id.layout_automatic_payments_detail_alert;
                                    ConstraintLayout layoutAutomaticPaymentsDetailAlert = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                    if (layoutAutomaticPaymentsDetailAlert != null) {
                                        id = MoveMoneyResources.id.layoutLoadingIndicator;
                                        RelativeLayout layoutLoadingIndicator = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                        if (layoutLoadingIndicator != null) {
                                            id = MoveMoneyResources.id.layoutProperties;
                                            LinearLayout layoutProperties = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (layoutProperties != null) {
                                                id = MoveMoneyResources.id.progressBarLoadingIndicator;
                                                FTDSSpinner progressBarLoadingIndicator = (FTDSSpinner) ViewBindings.findChildViewById(view, id);
                                                if (progressBarLoadingIndicator != null) {
                                                    id = MoveMoneyResources.id.text_automatic_payments_detail_alert_message;
                                                    TextView textAutomaticPaymentsDetailAlertMessage = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textAutomaticPaymentsDetailAlertMessage != null) {
                                                        id = MoveMoneyResources.id.textViewDelete;
                                                        TextView textViewDelete = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textViewDelete != null) {
                                                            id = MoveMoneyResources.id.textViewEdit;
                                                            TextView textViewEdit = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textViewEdit != null) {
                                                                id = MoveMoneyResources.id.textViewViewSeries;
                                                                TextView textViewViewSeries = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (textViewViewSeries != null) {
                                                                    // Reached only when all fifteen lookups returned
                                                                    // non-null; fragmentActivityDetails fills both the
                                                                    // rootView slot and the fragmentActivityDetails
                                                                    // slot.
                                                                    return new FragmentMmTransactionDetailsBinding(fragmentActivityDetails, alertRecurringPayment, cancelTransfer, cardCancelAndSetUpAutomaticPayments, cardViewNextTransactionInstance, cardViewViewSeries, editTransfer, fragmentActivityDetails, imageInfoIcon, layoutAutomaticPaymentsDetailAlert, layoutLoadingIndicator, layoutProperties, progressBarLoadingIndicator, textAutomaticPaymentsDetailAlertMessage, textViewDelete, textViewEdit, textViewViewSeries);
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
        // Reports the last id tried as a NullPointerException; getResourceName gives the
        // package:type/entry form, so a missing textViewEdit yields a message ending in that
        // entry's name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
