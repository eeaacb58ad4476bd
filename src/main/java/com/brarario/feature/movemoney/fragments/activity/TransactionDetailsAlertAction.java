/*
 * Adapts two TransactionDetailsFragment methods to a Kotlin Function1, so either can be passed
 * where a one-argument callback is expected; the selector fixed at construction picks which one
 * every invoke call reaches.
 */
package com.brarario.feature.movemoney.fragments.activity;

import kotlin.jvm.functions.Function1;

import com.brarario.feature.movemoney.fragments.NavigationDestination;
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData;

public final class TransactionDetailsAlertAction implements Function1 {
    // Chooses which fragment callback this instance forwards to.
    public final int selector;
    public final TransactionDetailsFragment fragment;

    public TransactionDetailsAlertAction(TransactionDetailsFragment transactionDetailsFragment, int selector) {
        this.selector = selector;
        this.fragment = transactionDetailsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                // The argument must be a PopUpAlertViewData or null; any other type throws
                // ClassCastException.
                this.fragment.showCancelError((PopUpAlertViewData) obj);
                break;
            default:
                // Every selector other than 0, not just 1, lands here.
                this.fragment.handleNavigationDestination((NavigationDestination) obj);
        }
        // The handlers return nothing; a Function1 answers Unit.
        return kotlin.Unit.INSTANCE;
    }
}
