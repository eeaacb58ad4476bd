/*
 * Forwards a click to one of two static handlers that take only the clicked view, so no owner
 * object is kept; kind 0 selects the lock error handler and any other value the delivery method
 * dialog handler.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.lockunlock;

import android.view.View;

import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenDeliveryMethodFragment;

public final class ClickListener implements View.OnClickListener {
    public final int kind;

    public ClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: CardLockAndUnlockViewModel.onLockErrorClicked(v); break;
            default: CardLostStolenDeliveryMethodFragment.onErrorDialogDismissed(v); break;
        }
    }
}
