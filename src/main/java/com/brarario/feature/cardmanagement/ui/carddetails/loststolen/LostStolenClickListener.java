/*
 * Forwards a click to the mailing address dialog handler for kind 0. Any other kind reads a static
 * field, then makes a pair of static calls around the click.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.loststolen;

import android.view.View;

import com.evdedex.infra.messaging_ui.fragment.u_2;

public final class LostStolenClickListener implements View.OnClickListener {
    public final int kind;

    public LostStolenClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: CardLostStolenDeliveryMethodFragment.onMailingAddressDialogClosed(v); break;
            default: {
                // Reading the static field initializes its class.
                int value = u_2.p;
                com.dynatrace.android.callback.a_2.e(v);
                // f runs once when it returns normally. If it throws, the catch calls f a second
                // time and then rethrows the same throwable.
                try {
                    com.dynatrace.android.callback.a_2.f();
                    return;
                } catch (Throwable e) {
                    com.dynatrace.android.callback.a_2.f();
                    throw e;
                }
            }
        }
    }
}
