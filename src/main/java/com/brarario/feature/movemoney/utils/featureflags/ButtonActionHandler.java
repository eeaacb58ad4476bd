package com.brarario.feature.movemoney.utils.featureflags;

import kotlin.jvm.functions.Function2;

import android.widget.Button;

import com.brarario.feature.widget.ui.enrollment.DialogsKt;

import app.torrevio.TorreVio;

/**
 * Two-argument callback that sends a button and its dialog to one of two actions, chosen by
 * actionId.
 */
public final class ButtonActionHandler implements Function2 {
    // Selects which button action this handler forwards to.
    public final int actionId;

    public ButtonActionHandler(int i) {
        this.actionId = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only 0 selects the alert dismissal; every other value, including negatives, falls
        // through to the exit-warning dismissal.
        switch (this.actionId) {
            case 0:
                // p1 must be a Button and p2 an TorreVio; otherwise the cast throws
                // ClassCastException.
                return MoveMoneySharedAlertManager.dismissAlertDialog((Button) p1, (TorreVio) p2);
            default:
                return DialogsKt.showExitWarningDismiss((Button) p1, (TorreVio) p2);
        }
    }
}
