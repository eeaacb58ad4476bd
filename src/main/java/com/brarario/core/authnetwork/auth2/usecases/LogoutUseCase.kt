/*
 * Logs out by clearing cookies, notifying the session, sending the refresh token with the client
 * id, and pinging the server, in that order.
 */
package com.brarario.core.authnetwork.auth2.usecases

import auth.AuthTokens
import com.brarario.core.authnetwork.AuthNetworkRepository
import config.NetworkConfig

class LogoutUseCase(
    private val networkConfig: NetworkConfig,
    private val repository: AuthNetworkRepository
) {
    suspend fun execute(authTokens: AuthTokens) {
        repository.clearCookies()
        repository.notifySession(authTokens.sessionId)
        repository.sendTokenRequest(networkConfig.clientId, authTokens.refreshToken)
        repository.pingServer()
    }
}
