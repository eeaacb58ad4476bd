package com.brarario.core.authnetwork

import util.invokeIfNotNull
import java.util.concurrent.CountDownLatch

internal class AuthenticationViewModelRequestActionCallback(
    private val model: AuthenticationViewModel
) : (CountDownLatch, (String?) -> Unit) -> Unit {
    override fun invoke(latch: CountDownLatch, callback: (String?) -> Unit) {
        // If no job is returned, the current token is handed on with no refresh, so the latch and
        // callback are still passed on.
        invokeIfNotNull(
            AuthenticationViewModelRequestActionLambda(
                model = model,
                latch = latch,
                callback = callback
            ),
            AccessClaimsHandler(model)(model.tokenExchange.value)?.expirationTime,
            model.tokenExchange.value?.refreshToken
        ) ?: run {
            model.appendAccessToken(latch = latch, callback = callback)
        }
    }
}
