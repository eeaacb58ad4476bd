/*
 * Adapts two TransactionDetailsFragment methods to a Kotlin Function1; selector 0 passes a
 * LoadingSpinnerState to updateLoadingIndicator, and every other selector passes a
 * PopUpAlertViewData to showCancelModal.
 */
package com.brarario.feature.movemoney.fragments.activity;

import kotlin.jvm.functions.Function1;

import com.brarario.feature.movemoney.model.generic.LoadingSpinnerState;
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData;

public final class TransactionDetailsStateAction implements Function1 {
    // Chooses which fragment callback this instance forwards to.
    public final int selector;
    public final TransactionDetailsFragment fragment;

    public TransactionDetailsStateAction(TransactionDetailsFragment transactionDetailsFragment, int selector) {
        this.selector = selector;
        this.fragment = transactionDetailsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The selector is read on each call, but it is final, so one instance always reaches the
        // same handler.
        switch (this.selector) {
            case 0:
                this.fragment.updateLoadingIndicator((LoadingSpinnerState) obj);
                break;
            default:
                this.fragment.showCancelModal((PopUpAlertViewData) obj);
        }
        // The handlers return nothing; a Function1 answers Unit.
        return kotlin.Unit.INSTANCE;
    }
}
