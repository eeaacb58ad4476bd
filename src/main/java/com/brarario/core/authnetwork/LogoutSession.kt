/*
 * Notifies the session, sends the refresh-token request and clears cookies; the finally block
 * clears the local session on defaultDispatcher even when one of these calls throws.
 */
package com.brarario.core.authnetwork

import kotlinx.coroutines.withContext

internal suspend fun AuthenticationViewModel.logoutSession(
    accToken: String,
    refToken: String,
    clientId: String,
) {
    loading.value = true
    try {
        authRepository.notifySession(accToken)
        authRepository.sendTokenRequest(clientId, refToken)
        authRepository.clearCookies()
    } finally {
        withContext(defaultDispatcher) { clearUserSession() }
    }

    loading.value = false
}
