/*
 * Turns a dialog button callback into a call on a handler that takes a stored target plus the
 * Button and TorreVio. The kind picks the handler, and so also fixes what type the target must
 * have.
 */
package com.brarario.feature.checkdeposit.presentation.deposit.view;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import android.widget.Button;

import com.brarario.feature.movemoney.fragments.transfer.DestinationAccountSelectFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.TransactionSettingsBaseFragment;
import com.brarario.feature.widget.ui.enrollment.DialogsKt;

import app.torrevio.TorreVio;

// Routes a dialog button callback to the target's handler selected by kind.
public final class DepositTargetRouter implements Function2 {
    public final int kind;
    /**
     * Held untyped, so its real type must fit kind: RCDDepositFragment for 0,
     * DestinationAccountSelectFragment for 1, TransactionSettingsBaseFragment for 2, and a
     * Function0 for anything else. A mismatch throws ClassCastException in invoke.
     */
    public final Object target;

    public DepositTargetRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object button, Object dialog) {
        // Any kind above 2 or below 0 takes the default branch, which treats the target as a
        // Function0.
        switch (this.kind) {
            case 0:
                return RCDDepositFragment.onChangeAmountClicked((RCDDepositFragment) this.target, (Button) button, (TorreVio) dialog);
            case 1:
                return DestinationAccountSelectFragment.popToExitOnConfirm((DestinationAccountSelectFragment) this.target, (Button) button, (TorreVio) dialog);
            case 2:
                return TransactionSettingsBaseFragment.onCancelConfirmButtonClicked((TransactionSettingsBaseFragment) this.target, (Button) button, (TorreVio) dialog);
            default:
                return DialogsKt.showExitWarningConfirm((Function0) this.target, (Button) button, (TorreVio) dialog);
        }
    }
}
