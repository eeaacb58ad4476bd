package com.brarario.feature.checkdeposit.presentation.deposit.view;

import kotlin.jvm.functions.Function2;

import android.widget.Button;

import com.brarario.feature.pointofentry.firsttimelogin.fragment.FirstTimeLoginFragment;
import com.brarario.feature.preconditionsui.fragment.TermsAndConditionsFragment;

import app.torrevio.TorreVio;

// Routes a dialog button callback to the handler selected by kind.
public final class DepositButtonDispatcher implements Function2 {
    public final int kind;

    public DepositButtonDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object button, Object dialog) {
        // Only 0 and 1 are matched; every other kind, negatives included, goes to the
        // terms-and-conditions handler. The arguments must be a Button and an TorreVio, or the
        // cast throws.
        switch (this.kind) {
            case 0:
                return RCDDepositFragment.ignoreMitekErrorDialog((Button) button, (TorreVio) dialog);
            case 1:
                return FirstTimeLoginFragment.onErrorDialogAction((Button) button, (TorreVio) dialog);
            default:
                return TermsAndConditionsFragment.ignoreDialogButton((Button) button, (TorreVio) dialog);
        }
    }
}
