package com.brarario.feature.preconditionsui.fragment;

import kotlin.jvm.functions.Function2;

import android.widget.Button;

import app.torrevio.TorreVio;

public final class EmailSubmissionButtonFunction implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Argument order is fixed: the Button comes first, then the TorreVio. Swapping them
        // fails the casts.
        Button button = (Button) obj;
        return DefaultContactFragment.onErrorDialogDismissed(button, (TorreVio) obj2);
    }
}
