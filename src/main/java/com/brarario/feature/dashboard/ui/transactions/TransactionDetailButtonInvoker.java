package com.brarario.feature.dashboard.ui.transactions;

import kotlin.jvm.functions.Function2;

import android.widget.Button;

import app.torrevio.TorreVio;

/**
 * Stateless Function2 that casts its arguments to (Button, TorreVio) and returns the result of
 * onWebUrlDialogDismissed unchanged.
 */
public final class TransactionDetailButtonInvoker implements Function2 {
    public TransactionDetailButtonInvoker() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return TransactionDetailFragment.onWebUrlDialogDismissed((Button) obj, (TorreVio) obj2);
    }
}
