package com.brarario.core.authnetwork

import java.util.Date
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class AuthenticationViewModelRequestActionLambda(
    private val model: AuthenticationViewModel,
    private val latch: CountDownLatch,
    private val callback: (String?) -> Unit,
) : (Date, String) -> Job {
    override fun invoke(expiresAt: Date, refreshToken: String): Job {
        // Returns the launched job immediately. The expiry check, any refresh and handing on the
        // token run later in the view model's scope.
        return model.coroutineScope.launch {
            this@AuthenticationViewModelRequestActionLambda.model.requestActionCheck(
                expiresAt = expiresAt,
                refreshToken = refreshToken,
                latch = this@AuthenticationViewModelRequestActionLambda.latch,
                callback = this@AuthenticationViewModelRequestActionLambda.callback
            )
        }
    }
}
