/*
 * Adapts a String callback to DRPIIFragment.ignoreOtpTextChange, casting the argument and
 * returning that handler's result.
 */
package com.brarario.feature.preconditionsui.fragment;

import kotlin.jvm.functions.Function1;

public final class IgnoreOtpTextChangeFunction implements Function1 {
    @Override
    public final Object invoke(Object text) {
        return DRPIIFragment.ignoreOtpTextChange((String) text);
    }
}
