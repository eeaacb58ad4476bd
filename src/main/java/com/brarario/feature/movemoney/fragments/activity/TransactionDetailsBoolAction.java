/*
 * Adapts two TransactionDetailsFragment methods that both take a Boolean to a Kotlin Function1;
 * selector 0 calls handleAutomaticPaymentsDisclaimer, and any other value calls
 * handleRecurringPaymentAlert.
 */
package com.brarario.feature.movemoney.fragments.activity;

import kotlin.jvm.functions.Function1;

public final class TransactionDetailsBoolAction implements Function1 {
    // Chooses which fragment callback this instance forwards to.
    public final int selector;
    public final TransactionDetailsFragment fragment;

    public TransactionDetailsBoolAction(TransactionDetailsFragment transactionDetailsFragment, int selector) {
        this.selector = selector;
        this.fragment = transactionDetailsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                this.fragment.handleAutomaticPaymentsDisclaimer((Boolean) obj);
                break;
            default:
                // Both branches cast the argument the same way, so only the selector, not the
                // argument, decides which handler runs.
                this.fragment.handleRecurringPaymentAlert((Boolean) obj);
        }
        // The observers return nothing; a Function1 answers Unit.
        return kotlin.Unit.INSTANCE;
    }
}
