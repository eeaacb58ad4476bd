/*
 * Wraps one of two fragment operations as a no-argument function. The kind set at construction
 * picks which one runs, and its result is returned.
 */
package com.brarario.feature.preconditionsui.fragment;

import kotlin.jvm.functions.Function0;

public final class OtpFragmentOperations implements Function0 {
    // Selects which fragment operation is run on invoke.
    public final int kind;
    public final BaseFragment fragment;

    public OtpFragmentOperations(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.fragment = baseFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ReceiveCodeOOBFragment.onEnterCodeCancel((ReceiveCodeOOBFragment) this.fragment);
            // Any kind other than 0 lands here, so the fragment must be a SelectOTPFragment.
            default:
                return SelectOTPFragment.createSelectOTPViewModel((SelectOTPFragment) this.fragment);
        }
    }
}
