/*
 * Function1 that casts its single argument to N_2 and returns what
 * createTransactionImageDownloadViewModel builds from it; any other argument type throws
 * ClassCastException.
 */
package com.brarario.feature.dashboard.ui.transactions;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.N_2;

public final class TransactionImageLifecycleInvoker implements Function1 {
    public TransactionImageLifecycleInvoker() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return TransactionImageViewFragment.createTransactionImageDownloadViewModel((N_2) obj);
    }
}
