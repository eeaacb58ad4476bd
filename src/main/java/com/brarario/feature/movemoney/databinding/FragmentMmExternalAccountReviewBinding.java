/*
 * Binds the external-account review layout, whose root is a ConstraintLayout, to final fields
 * holding its required child views. inflate creates the tree from the layout resource and passes
 * the root to bind. bind checks ten ids in a fixed order and also exposes the root through a
 * second field. It either builds the binding through the private constructor or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import viewbinding.ViewBinding;

import progressindicator.FTDSSpinner;

public final class FragmentMmExternalAccountReviewBinding implements ViewBinding {
    /**
     * The root must be a ConstraintLayout, because bind casts it to that type both for this field
     * and for mmTransferReviewFragment.
     */
    private final ConstraintLayout rootView;

    public final View accountNickname;

    public final View accountNumber;

    public final View bankName;

    public final View checkingNumber;

    public final TextView cutoffTimes;

    public final RelativeLayout layoutLoadingIndicator;

    public final FTDSSpinner loadingIndicatorSpinner;

    /**
     * Same object as rootView: bind assigns it by casting the root, with no lookup and no null
     * check.
     */
    public final ConstraintLayout mmTransferReviewFragment;

    public final View routingNumber;

    public final FTDSLowerDrawer transferLowerDrawer;

    public final View unknownForNow;

    public static FragmentMmExternalAccountReviewBinding inflate(LayoutInflater inflater) {
        // With no parent, the root has no container layout parameters and stays unattached until
        // the caller adds getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    public static FragmentMmExternalAccountReviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root that bind needs; with
        // true it would return parent instead.
        View root = inflater.inflate(MoveMoneyResources.layout.fragment_mm_external_account_review, parent, false);
        // Needs a non-null parent when true; the root is attached before bind, so it stays
        // attached even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentMmExternalAccountReviewBinding.bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so instances come only from bind, after every looked-up view has been null-checked.
     */
    private FragmentMmExternalAccountReviewBinding(ConstraintLayout rootView,
                                                   View accountNickname,
                                                   View accountNumber,
                                                   View bankName,
                                                   View checkingNumber,
                                                   TextView cutoffTimes,
                                                   RelativeLayout layoutLoadingIndicator,
                                                   FTDSSpinner loadingIndicatorSpinner,
                                                   ConstraintLayout mmTransferReviewFragment,
                                                   View routingNumber,
                                                   FTDSLowerDrawer transferLowerDrawer,
                                                   View unknownForNow) {
        this.rootView = rootView;
        this.accountNickname = accountNickname;
        this.accountNumber = accountNumber;
        this.bankName = bankName;
        this.checkingNumber = checkingNumber;
        this.cutoffTimes = cutoffTimes;
        this.layoutLoadingIndicator = layoutLoadingIndicator;
        this.loadingIndicatorSpinner = loadingIndicatorSpinner;
        this.mmTransferReviewFragment = mmTransferReviewFragment;
        this.routingNumber = routingNumber;
        this.transferLowerDrawer = transferLowerDrawer;
        this.unknownForNow = unknownForNow;
    }

    /**
     * rootView must be the root of this layout; lookups search only its descendants, and the root
     * is cast to ConstraintLayout part way through.
     */
    public static FragmentMmExternalAccountReviewBinding bind(View rootView) {
        // id holds the last looked-up view id so the error names the first missing view.
        int id;
        // Any break skips the return and falls to the error code with id holding the failing
        // lookup. For example, a layout lacking cutoffTimes is reported by that name, and the five
        // lookups after it never run.
        missingId: {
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
            id = MoveMoneyResources.id.bankName;
            View bankName = ViewBindings.findChildViewById(rootView, id);
            if (bankName == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.checkingNumber;
            View checkingNumber = ViewBindings.findChildViewById(rootView, id);
            if (checkingNumber == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.cutoffTimes;
            // A view with this id but of another class throws ClassCastException, not the
            // missing-view error.
            TextView cutoffTimes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cutoffTimes == null) {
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
            // The cast root stands in for this view, so an unexpected root type fails here with
            // ClassCastException, before routingNumber is looked up.
            ConstraintLayout mmTransferReviewFragment = (ConstraintLayout) rootView;
            id = MoveMoneyResources.id.routingNumber;
            View routingNumber = ViewBindings.findChildViewById(rootView, id);
            if (routingNumber == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.transferLowerDrawer;
            FTDSLowerDrawer transferLowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
            if (transferLowerDrawer == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.unknownForNow;
            View unknownForNow = ViewBindings.findChildViewById(rootView, id);
            if (unknownForNow == null) {
                break missingId;
            }
            // rootView is passed twice, once as the root and once as mmTransferReviewFragment;
            // argument order must match the constructor's parameter order.
            return new FragmentMmExternalAccountReviewBinding((ConstraintLayout) rootView,
                    accountNickname, accountNumber, bankName, checkingNumber, cutoffTimes,
                    layoutLoadingIndicator, loadingIndicatorSpinner, mmTransferReviewFragment,
                    routingNumber, transferLowerDrawer, unknownForNow);
        }
        // The id is turned into its package:id/entry resource name, so the exception message names
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
