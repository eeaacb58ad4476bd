package com.brarario.feature.checkdeposit.presentation.deposit.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import android.widget.Button;

import app.torrevio.TorreVio;

// Routes a dialog button callback to a fragment handler selected by kind.
public final class DepositFragmentButtonDispatcher implements Function2 {
    public final int kind;
    public final RCDDepositFragment fragment;

    /**
     * The fragment is stored as given with no null check and is passed to whichever handler the
     * kind selects.
     */
    public DepositFragmentButtonDispatcher(RCDDepositFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object button, Object dialog) {
        // Only kind 0 cancels; any other value keeps the amount.
        switch (this.kind) {
            case 0:
                RCDDepositFragment.cancelTransactionAndDismiss(this.fragment, (Button) button, (TorreVio) dialog);
                break;
            default:
                RCDDepositFragment.onKeepAmountClicked(this.fragment, (Button) button, (TorreVio) dialog);
        }
        // The handlers return nothing; a Function2 answers Unit.
        return Unit.INSTANCE;
    }
}
