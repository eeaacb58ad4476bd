package com.brarario.feature.preconditionsui.fragment;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of two fragment operations with no argument. Kind 0 needs a ReceiveCodeOOBFragment and
 * any other kind needs a SelectOTPFragment; otherwise the cast throws.
 */
public final class OtpFragmentOperations implements Function0 {
    // Selects which fragment operation is run on invoke.
    public final int kind;
    public final BaseFragment fragment;

    public OtpFragmentOperations(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.fragment = baseFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        BaseFragment baseFragment = this.fragment;
        switch (i) {
            case 0:
                return ReceiveCodeOOBFragment.onEnterCodeCancel((ReceiveCodeOOBFragment) baseFragment);
            default:
                return SelectOTPFragment.createSelectOTPViewModel((SelectOTPFragment) baseFragment);
        }
    }
}
