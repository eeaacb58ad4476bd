package com.brarario.core.authnetwork

import kotlinx.coroutines.withContext

internal suspend fun AuthenticationViewModel.logoutSession(
    accToken: String,
    refToken: String,
    clientId: String,
) {
    loading.i(true)

    try {
        authRepository.revokeAccessToken(accToken)
        authRepository.revokeRefreshToken(clientId, refToken)
        authRepository.clearLocalSession()
    } finally {
        // Local user session data is cleared even if revoking either token throws.
        withContext(defaultDispatcher) { clearUserSession() }
    }

    loading.i(false)
}
