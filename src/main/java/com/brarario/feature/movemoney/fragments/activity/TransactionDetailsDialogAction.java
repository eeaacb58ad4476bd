/*
 * Adapts two TransactionDetailsFragment methods to a Kotlin Function1, so each can serve as a
 * one-argument callback; selector 0 sends a DialogViewData to
 * observeCancelAndSetupAutomaticPaymentsDialog, and every other selector sends a
 * BottomDrawerViewData to handleCanceledSuccess.
 */
package com.brarario.feature.movemoney.fragments.activity;

import kotlin.jvm.functions.Function1;

import com.brarario.feature.movemoney.viewmodel.transfer.DialogViewData;
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.BottomDrawerViewData;

public final class TransactionDetailsDialogAction implements Function1 {
    // Chooses which fragment callback this instance forwards to.
    public final int selector;
    public final TransactionDetailsFragment fragment;

    public TransactionDetailsDialogAction(TransactionDetailsFragment transactionDetailsFragment, int selector) {
        this.selector = selector;
        this.fragment = transactionDetailsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                this.fragment.observeCancelAndSetupAutomaticPaymentsDialog((DialogViewData) obj);
                break;
            default:
                // Pairing a selector with the wrong argument type, for example selector 1 with a
                // DialogViewData, throws ClassCastException here.
                this.fragment.handleCanceledSuccess((BottomDrawerViewData) obj);
        }
        // The handlers return nothing; a Function1 answers Unit.
        return kotlin.Unit.INSTANCE;
    }
}
