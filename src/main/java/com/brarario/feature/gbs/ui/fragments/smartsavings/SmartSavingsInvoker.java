/*
 * Receives one argument through invoke(Object) and passes it, with the stored fragment, to a
 * static handler chosen by kind, returning the handler's result. Kind 0 expects a
 * SmartSavingsEntryFragment and a SmartSavingsResponse. Any other kind expects a
 * SmartSavingsCheckingFragment and a LoadingState. A mismatched pairing surfaces as a
 * ClassCastException inside invoke.
 */
package com.brarario.feature.gbs.ui.fragments.smartsavings;

import J8.l_2;

import com.brarario.feature.gbs.model.LoadingState;
import com.brarario.feature.gbs.model.SmartSavingsResponse;

/**
 * Lambda invoker that dispatches to a handler method selected by kind.
 */
public final class SmartSavingsInvoker implements l_2 {

    public final int kind;
    public final SmartSavingsChildFragment fragment;

    public SmartSavingsInvoker(SmartSavingsChildFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object p1) {
        switch (kind) {
            case 0:
                return SmartSavingsEntryFragment$setupObservers$1.onSmartSavingsResponse(
                        (SmartSavingsEntryFragment) fragment, (SmartSavingsResponse) p1);
            default:
                return SmartSavingsCheckingFragment.handleLoadState(
                        (SmartSavingsCheckingFragment) fragment, (LoadingState) p1);
        }
    }
}
