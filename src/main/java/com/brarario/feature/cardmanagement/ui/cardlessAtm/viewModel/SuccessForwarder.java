/*
 * Adapts a one-argument callback to the SignChallengeUseCase success hook: onSuccess passes its
 * value unchanged to the stored callback.
 */
package com.brarario.feature.cardmanagement.ui.cardlessAtm.viewModel;

import kotlin.jvm.functions.Function1;

import tasks3.SignChallengeUseCase;

import com.brarario.feature.cardmanagement.ui.carddetails.changepin.viewModel.CallbackDispatcher1;

public final class SuccessForwarder implements SignChallengeUseCase {
    public final Function1 callback;

    public SuccessForwarder(CallbackDispatcher1 callback) {
        this.callback = callback;
    }

    @Override // tasks3.SignChallengeUseCase
    public final void onSuccess(Object obj) {
        // The callback's return value is discarded.
        this.callback.invoke(obj);
    }
}
