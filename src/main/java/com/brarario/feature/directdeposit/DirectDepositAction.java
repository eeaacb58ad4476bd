package com.brarario.feature.directdeposit;

import kotlin.jvm.functions.Function0;

// Deferred action whose behaviour is selected by kind: 0 runs the automatic-click callback, anything else resolves from the fragment.
public final class DirectDepositAction implements Function0 {

    public final int kind;

    public final Object target;

    public DirectDepositAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        // The target's type must match the kind. Any non-zero kind casts the target to
        // DirectDepositFragment, and a mismatched target throws ClassCastException.
        switch (kind) {
            case 0:
                return UiKt$DirectDepositScreen$1.invokeAutomaticClick((Function0) target);
            default:
                return DirectDepositFragment.resolveDashboardProvider((DirectDepositFragment) target);
        }
    }
}
