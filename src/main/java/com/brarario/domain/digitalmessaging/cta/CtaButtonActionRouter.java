/*
 * Lets one Function2 class stand in for three button-and-dialog handlers. The constructor fixes a
 * kind, and each invoke casts its two arguments to Button and TorreVio and returns whatever the
 * matching static handler returns.
 */
package com.brarario.domain.digitalmessaging.cta;

import kotlin.jvm.functions.Function2;

import android.widget.Button;

import app.torrevio.TorreVio;

import com.brarario.feature.directdeposit.DirectDepositFragment;
import com.brarario.feature.pointofentry.forgotlogin.activity.ForgotLoginActivity;

// Forwards a (button, dialog) click to the handler selected by kind.
public final class CtaButtonActionRouter implements Function2 {
    /**
     * 0 and 1 pick the first two handlers; every other value, including negatives, reaches
     * ForgotLoginActivity.ignoreCloseDialogue.
     */
    public final int kind;
    public CtaButtonActionRouter(int kind) {
        this.kind = kind;
    }
    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: return MessagingCtaFooterFragment.onErrorDialogResult((Button) p0, (TorreVio) p1);
            case 1: return DirectDepositFragment.handleRateLimitDismiss((Button) p0, (TorreVio) p1);
            default: return ForgotLoginActivity.ignoreCloseDialogue((Button) p0, (TorreVio) p1);
        }
    }
}
