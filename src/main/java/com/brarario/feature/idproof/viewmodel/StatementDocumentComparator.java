package com.brarario.feature.idproof.viewmodel;

import kotlin.jvm.functions.Function2;

import com.brarario.domain.digitalmessaging.cta.CtaTwoArgCallbackRouter;

import java.util.Comparator;

/**
 * Adapts a two-argument function to java.util.Comparator by passing both operands to
 * the function and returning its integer result.
 */
public final class StatementDocumentComparator implements Comparator {
    public final Function2 comparison;

    public StatementDocumentComparator(CtaTwoArgCallbackRouter comparison) {
        this.comparison = comparison;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((Number) this.comparison.invoke(obj, obj2)).intValue();
    }
}
