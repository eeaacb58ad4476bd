package com.brarario.core.authnetwork

import extensions.invokeIfNotNull2
import java.util.concurrent.CountDownLatch

internal class AuthenticationViewModelRequestActionCallback(
    private val model: AuthenticationViewModel
) : (CountDownLatch, (String?) -> Unit) -> Unit {
    override fun invoke(latch: CountDownLatch, callback: (String?) -> Unit) {
        // If no job is returned, cookies are cleared directly with no refresh, so the latch and
        // callback are still passed on.
        AuthenticationViewModelRequestActionLambda(
            model = model,
            latch = latch,
            callback = callback
        ).invokeIfNotNull2(
            model.tokenExchange.value?.getExpiresAt(),
            model.tokenExchange.value?.getRefreshToken()
        ) ?: run {
            model.clearCookies(latch = latch, callback = callback)
        }
    }
}
