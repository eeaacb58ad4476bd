/*
 * Forwards a dialog button callback straight to the PDF parsing flow's dismiss handler and returns
 * its result. It holds no state and has no id.
 */
package com.brarario.feature.dashboard.ui.cre;

import kotlin.jvm.functions.Function2;

import android.widget.Button;

import app.torrevio.TorreVio;

public final class CreOfferPdfParseFunction implements Function2 {
    @Override
    public final Object invoke(Object first, Object second) {
        return OfferDetailsFragment$parsePdfData$1.dismissDialog((Button)first, (TorreVio)second);
    }
}
