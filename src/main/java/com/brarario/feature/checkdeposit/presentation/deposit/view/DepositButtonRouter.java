package com.brarario.feature.checkdeposit.presentation.deposit.view;

import kotlin.jvm.functions.Function2;

import android.widget.Button;

import com.brarario.feature.dashboard.util.FTBDialogPrompt;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountBrokerageModifyFragment;

import app.torrevio.TorreVio;

// Routes a dialog button callback to the handler selected by kind.
public final class DepositButtonRouter implements Function2 {
    public final int kind;

    public DepositButtonRouter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object button, Object dialog) {
        // Kind 0 ignores the permissions-denied dialog and 1 logs the action. Every other value
        // reaches the brokerage-modify handler. The arguments must be a Button and an TorreVio,
        // or the cast throws.
        switch (this.kind) {
            case 0:
                return RCDDepositFragment.ignorePermissionsDeniedDialog((Button) button, (TorreVio) dialog);
            case 1:
                return FTBDialogPrompt.logDialogAction((Button) button, (TorreVio) dialog);
            default:
                return ExternalAccountBrokerageModifyFragment.onDialogButtonClicked((Button) button, (TorreVio) dialog);
        }
    }
}
