/*
 * Decides whether a stored session can be resumed. An expired session logs the user out with a
 * timeout reason; otherwise the refresh token is used in the view model's coroutine scope.
 */
package com.brarario.core.authnetwork

import com.brarario.core.contract.auth.Authentication
import java.util.Date
import kotlinx.coroutines.launch

internal class ResumingSessionCallback(private val viewModel: AuthenticationViewModel) : Function2<Date, String, Unit> {
    override fun invoke(expiresAt: Date, refreshToken: String) {
        val currentTime = Date().time
        val expirationInMs = expiresAt.time - currentTime
        // Zero or negative remaining time counts as expired: an expiresAt one second ago gives
        // -1000 ms.
        if (expirationInMs <= 0) {
            viewModel.logoutWithReason(Authentication.LoginStatus.TIMEOUT)
            return
        }
        viewModel.coroutineScope.launch { viewModel.resumingSession(refreshToken) }
    }
}
