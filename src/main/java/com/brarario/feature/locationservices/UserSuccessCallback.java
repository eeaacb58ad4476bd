/*
 * Adapts a SignChallengeUseCase success: onSuccess hands the value, unchanged, to
 * UserViewModel.forwardResult together with the router stored at construction.
 */
package com.brarario.feature.locationservices;

import J8.ResultConsumer;

import Q4.SignChallengeUseCase;

import com.brarario.domain.digitalmessaging.cta.CtaCallbackRouter;

public final class UserSuccessCallback implements SignChallengeUseCase {
    public final ResultConsumer target;

    public UserSuccessCallback(CtaCallbackRouter ctaCallbackRouter) {
        this.target = ctaCallbackRouter;
    }

    @Override
    public final void onSuccess(Object obj) {
        UserViewModel.forwardResult(target, obj);
    }
}
