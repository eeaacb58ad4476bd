/*
 * Binds the review-edits layout, fragment_mm_transaction_review_edits, to typed fields: six row
 * views kept as plain View, an alert, an info icon, the ACH disclaimer row and its text, a loading
 * overlay with spinner, the myAdvanceViewDetails view and a lower drawer. inflate builds the tree
 * and passes it to bind, which looks up fourteen children in a fixed order. The holder is built
 * only if every one is present; otherwise bind throws, naming the first absent id. The root
 * ConstraintLayout is stored twice, as rootView and as mmTransferReviewFragment.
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

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import viewbinding.ViewBinding;

import progressindicator.FTDSSpinner;

public final class FragmentMmTransactionReviewEditsBinding implements ViewBinding {
    /**
     * Typed as plain View, like the other capitalized row fields and myAdvanceViewDetails, so
     * callers must cast to use anything beyond View; the field keeps its resource id's capital
     * letter, while bind's local uses lower case for the same view.
     */
    public final View InterestRate;
    public final View TransferAmount;
    public final View TransferDate;
    public final View TransferFrom;
    public final View TransferMemo;
    public final View TransferTo;
    public final FTDSAlertView alertView;
    public final ImageView imageInfoIcon;
    public final LinearLayout layoutACHDisclaimer;
    public final RelativeLayout layoutLoadingIndicator;
    public final FTDSSpinner loadingIndicatorSpinner;
    /**
     * The root view itself, the same object as rootView.
     */
    public final ConstraintLayout mmTransferReviewFragment;
    public final View myAdvanceViewDetails;
    /**
     * Returned by getRoot; it holds the same reference as mmTransferReviewFragment.
     */
    private final ConstraintLayout rootView;
    public final TextView textViewACHDisclaimer;
    public final FTDSLowerDrawer transferLowerDrawer;
    /**
     * Private, so only bind calls it, passing the root for both rootView and
     * mmTransferReviewFragment.
     */
    private FragmentMmTransactionReviewEditsBinding(ConstraintLayout rootView, View InterestRate, View TransferAmount, View TransferDate, View TransferFrom, View TransferMemo, View TransferTo, FTDSAlertView alertView, ImageView imageInfoIcon, LinearLayout layoutACHDisclaimer, RelativeLayout layoutLoadingIndicator, FTDSSpinner loadingIndicatorSpinner, ConstraintLayout mmTransferReviewFragment, View myAdvanceViewDetails, TextView textViewACHDisclaimer, FTDSLowerDrawer transferLowerDrawer) {
        this.rootView = rootView;
        this.InterestRate = InterestRate;
        this.TransferAmount = TransferAmount;
        this.TransferDate = TransferDate;
        this.TransferFrom = TransferFrom;
        this.TransferMemo = TransferMemo;
        this.TransferTo = TransferTo;
        this.alertView = alertView;
        this.imageInfoIcon = imageInfoIcon;
        this.layoutACHDisclaimer = layoutACHDisclaimer;
        this.layoutLoadingIndicator = layoutLoadingIndicator;
        this.loadingIndicatorSpinner = loadingIndicatorSpinner;
        this.mmTransferReviewFragment = mmTransferReviewFragment;
        this.myAdvanceViewDetails = myAdvanceViewDetails;
        this.textViewACHDisclaimer = textViewACHDisclaimer;
        this.transferLowerDrawer = transferLowerDrawer;
    }

    @Override // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attachment; the caller must add getRoot to a container.
     */
    public static FragmentMmTransactionReviewEditsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentMmTransactionReviewEditsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false; viewGroup can still supply layout params, and it must be
        // non-null when attachToParent is true or addView throws.
        View inflate = layoutInflater.inflate(MoveMoneyResources.layout.fragment_mm_transaction_review_edits, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each id is tried only after the previous lookup succeeded; for example, if TransferMemo is
     * missing, the four lookups before it succeeded, the chain stops there, and the thrown message
     * names TransferMemo.
     */
    public static FragmentMmTransactionReviewEditsBinding bind(View view) {
        int id = MoveMoneyResources.id.InterestRate;
        // The six row lookups have no cast because their fields are plain View, so a view of any
        // type with the id is accepted; only a null result fails.
        View interestRate = ViewBindings.findChildViewById(view, id);
        if (interestRate != null) {
            id = MoveMoneyResources.id.TransferAmount;
            View transferAmount = ViewBindings.findChildViewById(view, id);
            if (transferAmount != null) {
                id = MoveMoneyResources.id.TransferDate;
                View transferDate = ViewBindings.findChildViewById(view, id);
                if (transferDate != null) {
                    id = MoveMoneyResources.id.TransferFrom;
                    View transferFrom = ViewBindings.findChildViewById(view, id);
                    if (transferFrom != null) {
                        id = MoveMoneyResources.id.TransferMemo;
                        View transferMemo = ViewBindings.findChildViewById(view, id);
                        if (transferMemo != null) {
                            id = MoveMoneyResources.id.TransferTo;
                            View transferTo = ViewBindings.findChildViewById(view, id);
                            if (transferTo != null) {
                                id = MoveMoneyResources.id.alertView;
                                // From here on, a view found with the right id but the wrong type
                                // throws ClassCastException at its cast instead of the
                                // missing-view exception.
                                FTDSAlertView alertView = (FTDSAlertView) ViewBindings.findChildViewById(view, id);
                                if (alertView != null) {
                                    id = MoveMoneyResources.id.imageInfoIcon;
                                    ImageView imageInfoIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (imageInfoIcon != null) {
                                        id = MoveMoneyResources.id.layoutACHDisclaimer;
                                        LinearLayout layoutACHDisclaimer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (layoutACHDisclaimer != null) {
                                            id = MoveMoneyResources.id.layoutLoadingIndicator;
                                            RelativeLayout layoutLoadingIndicator = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                            if (layoutLoadingIndicator != null) {
                                                id = MoveMoneyResources.id.loadingIndicatorSpinner;
                                                FTDSSpinner loadingIndicatorSpinner = (FTDSSpinner) ViewBindings.findChildViewById(view, id);
                                                if (loadingIndicatorSpinner != null) {
                                                    // The root becomes mmTransferReviewFragment without
                                                    // a lookup, between the spinner and
                                                    // myAdvanceViewDetails steps; a root of another type
                                                    // throws ClassCastException here, and id is left
                                                    // unchanged.
                                                    ConstraintLayout mmTransferReviewFragment = (ConstraintLayout) view;
                                                    id = MoveMoneyResources.id.myAdvanceViewDetails;
                                                    View myAdvanceViewDetails = ViewBindings.findChildViewById(view, id);
                                                    if (myAdvanceViewDetails != null) {
                                                        id = MoveMoneyResources.id.textViewACHDisclaimer;
                                                        TextView textViewACHDisclaimer = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textViewACHDisclaimer != null) {
                                                            id = MoveMoneyResources.id.transferLowerDrawer;
                                                            FTDSLowerDrawer transferLowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(view, id);
                                                            if (transferLowerDrawer != null) {
                                                                // Reached only when all fourteen lookups returned
                                                                // non-null; mmTransferReviewFragment fills both the
                                                                // rootView and mmTransferReviewFragment slots.
                                                                return new FragmentMmTransactionReviewEditsBinding(mmTransferReviewFragment, interestRate, transferAmount, transferDate, transferFrom, transferMemo, transferTo, alertView, imageInfoIcon, layoutACHDisclaimer, layoutLoadingIndicator, loadingIndicatorSpinner, mmTransferReviewFragment, myAdvanceViewDetails, textViewACHDisclaimer, transferLowerDrawer);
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
        // Throws NullPointerException with the resource name of the id that failed, as
        // getResourceName formats it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
