/*
 * Adapts two TransactionDetailsFragment methods to a Kotlin Function1; the selector fixed at
 * construction decides whether invoke passes its argument to handlePopSelf as a Boolean or to
 * handleAppBarInfo as an MMAppBarInfo.
 */
package com.brarario.feature.movemoney.fragments.activity;

import kotlin.jvm.functions.Function1;

import com.brarario.feature.movemoney.fragments.MMAppBarInfo;

public final class TransactionDetailsAppBarAction implements Function1 {
    // Chooses which fragment callback this instance forwards to.
    public final int selector;
    public final TransactionDetailsFragment fragment;

    public TransactionDetailsAppBarAction(TransactionDetailsFragment transactionDetailsFragment, int selector) {
        this.selector = selector;
        this.fragment = transactionDetailsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                // An argument that is not a Boolean throws ClassCastException at this cast.
                this.fragment.handlePopSelf((Boolean) obj);
                break;
            default:
                this.fragment.handleAppBarInfo((MMAppBarInfo) obj);
        }
        // The handlers return nothing; a Function1 answers Unit.
        return kotlin.Unit.INSTANCE;
    }
}
