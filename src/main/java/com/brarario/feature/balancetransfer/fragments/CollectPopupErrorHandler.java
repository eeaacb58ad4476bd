/*
 * Captures no state; invoke casts its first argument to Button and its second to TorreVio, then
 * returns onPopupButtonClick's result, so wrong argument types throw ClassCastException.
 */
package com.brarario.feature.balancetransfer.fragments;

import android.widget.Button;

import app.torrevio.TorreVio;
import kotlin.jvm.functions.Function2;

public final class CollectPopupErrorHandler implements Function2 {
    public CollectPopupErrorHandler() {
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return BTCreditCardFragment$collectPopupCCError$1$1.onPopupButtonClick((Button) p1, (TorreVio) p2);
    }
}
