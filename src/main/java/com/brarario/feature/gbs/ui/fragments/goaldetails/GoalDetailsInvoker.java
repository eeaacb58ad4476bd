/*
 * Passes the stored fragment to a static handler and returns its result. Kind 0 downcasts it to
 * GoalDetailsFragment for GoalDetailsFragment$showCelebration$1$1.handleCelebration, and any other
 * kind downcasts it to GoalTransactionFragment for onTransactionTooltipRequested. The downcast is
 * checked only when invoke runs.
 */
package com.brarario.feature.gbs.ui.fragments.goaldetails;

import J8.a_2;

/**
 * Lambda invoker that dispatches to a handler method selected by kind.
 */
public final class GoalDetailsInvoker implements a_2 {

    public final int kind;
    public final GoalDetailsChildFragment fragment;

    public GoalDetailsInvoker(GoalDetailsChildFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return GoalDetailsFragment$showCelebration$1$1.handleCelebration((GoalDetailsFragment) fragment);
            default:
                return GoalTransactionFragment.onTransactionTooltipRequested((GoalTransactionFragment) fragment);
        }
    }
}
