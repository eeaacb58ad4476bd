/*
 * Holds two deferred calls that each need a receiver and one extra value. Both are fixed at
 * construction, so invoke takes nothing and passes them through casts.
 */
package com.brarario.domain.digitalmessaging.cta;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalDetailsViewModel;

// Invokes the zero-argument handler selected by kind with the bound target and argument.
public final class CtaSupplierRouter implements Function0 {
    /**
     * 0 selects the MessagingFooterModule call. Every other value reaches
     * GoalDetailsViewModel.createPagingSource, with arg cast to String.
     */
    public final int kind;
    public final Object target;
    public final Object arg;
    public CtaSupplierRouter(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return MessagingFooterModule.onAssistantClick((MessagingFooterModule) target, (Context) arg);
            default: return GoalDetailsViewModel.createPagingSource((GoalDetailsViewModel) target, (String) arg);
        }
    }
}
