/*
 * Wraps a fragment and a mode into a Kotlin Function1: invoke picks one of two static handlers by
 * mode, casts the fragment and the argument to that handler's types, and returns the handler's
 * result as its own.
 */
package com.brarario.feature.pointofentry.support.fragment;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.N_2;

import com.brarario.feature.pointofentry.support.model.SupportListItem;

public final class FragmentCallbackDispatcher implements Function1 {
    public final int mode;
    public final BaseSupportFragment fragment;

    public FragmentCallbackDispatcher(BaseSupportFragment baseSupportFragment, int i) {
        this.mode = i;
        this.fragment = baseSupportFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        BaseSupportFragment baseSupportFragment = this.fragment;
        switch (i) {
            case 0:
                return CallUsFragment$onViewCreated$2$1.handleItemClick((CallUsFragment) baseSupportFragment, (SupportListItem) obj);
            // Every mode other than 0 lands here, so the fragment must then be a SupportFragment,
            // or the cast throws ClassCastException.
            default:
                return SupportFragment.createSupportViewModel((SupportFragment) baseSupportFragment, (N_2) obj);
        }
    }
}
