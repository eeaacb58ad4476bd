/*
 * Forwards its single argument, cast to Integer, to consumeInt and returns that call's result.
 */
package com.brarario.feature.accountopen.ui.fragments;

import kotlin.jvm.functions.Function1;

public final class IntegerFunctionAdapter implements Function1 {
  @Override
  public final Object invoke(Object value) {
    return AccountOpenWebViewFragment$configureObservers$1$1$1.consumeInt((Integer)value);
  }
}
