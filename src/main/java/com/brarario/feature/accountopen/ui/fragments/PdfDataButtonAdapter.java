package com.brarario.feature.accountopen.ui.fragments;

import kotlin.jvm.functions.Function2;

import android.widget.Button;

import app.torrevio.TorreVio;

public final class PdfDataButtonAdapter implements Function2 {
  @Override
  public final Object invoke(Object button, Object dialog) {
    // Arguments must arrive as Button then TorreVio, or the casts throw.
    return AccountOpenWebViewFragment$parsePdfData$1.dismissDialog((Button)button, (TorreVio)dialog);
  }
}
