package com.brarario.feature.balancetransfer.fragments;

import android.widget.Button;

import app.torrevio.TorreVio;
import kotlin.jvm.functions.Function2;

/**
 * Captures nothing; p1 must be a Button and p2 an TorreVio.
 */
public final class CollectErrorStateHandler implements Function2 {
    public CollectErrorStateHandler() {
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return BTReviewFragment$collectErrorState$1$1.dismissErrorDialog((Button) p1, (TorreVio) p2);
    }
}
