package com.brarario.feature.checkdeposit.presentation.review.view;

import kotlin.jvm.functions.Function2;

import android.widget.Button;

import com.brarario.feature.movemoney.fragments.manage.payees.PayeeDetailsFragment;

import app.torrevio.TorreVio;

// Routes a dialog button callback to the handler selected by kind.
public final class ReviewButtonRouter implements Function2 {
    public final int kind;

    public ReviewButtonRouter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object button, Object dialog) {
        // Only kind 0 reaches the review error handler; every other value goes to the
        // payee-deletion error handler. Arguments that are not a Button and an TorreVio throw on
        // the cast.
        switch (this.kind) {
            case 0:
                return RCDReviewFragment.handleErrorDialogButton((Button) button, (TorreVio) dialog);
            default:
                return PayeeDetailsFragment.deletePayeeErrorDismissHandler((Button) button, (TorreVio) dialog);
        }
    }
}
