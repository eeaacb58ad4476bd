package com.brarario.feature.preconditionsui.fragment;

import kotlin.jvm.functions.Function2;

import android.widget.Button;

import app.torrevio.TorreVio;

public final class EmailErrorDialogDismissFunction implements Function2 {
    @Override
    public final Object invoke(Object button, Object dialog) {
        // Argument order is fixed: the Button comes first, then the TorreVio. Swapping them
        // fails the casts.
        return DefaultContactFragment.onErrorDialogDismissed((Button) button, (TorreVio) dialog);
    }
}
