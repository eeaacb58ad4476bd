/*
 * Casts its two arguments to a Button and a TorreVio and passes them straight to the static dialog
 * button handler, returning its result.
 */
package com.brarario.feature.balancetransfer.fragments;

import android.widget.Button;

import app.torrevio.TorreVio;

public final class NetworkErrorButtonAction implements J8.p_2 {
    @Override
    public final Object invoke(Object first, Object second) {
        return BTViewActivityFragment$collectNetworkError$1$1.onDialogButtonClick((Button) first, (TorreVio) second);
    }
}
