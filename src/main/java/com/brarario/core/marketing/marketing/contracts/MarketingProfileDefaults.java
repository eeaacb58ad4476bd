/*
 * Adapts a one-argument function to a static default helper, casting its argument to Boolean
 * first.
 */
package com.brarario.core.marketing.marketing.contracts;

import kotlin.jvm.functions.Function1;

public final class MarketingProfileDefaults implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return MarketingProfileCore.DefaultImpls.unitResult((Boolean) obj);
    }
}
