package com.brarario.core.authnetwork

import java.util.Date
import java.util.concurrent.CountDownLatch

internal suspend fun AuthenticationViewModel.requestActionCheck(
    expiresAt: Date,
    refreshToken: String,
    latch: CountDownLatch,
    callback: (String?) -> Unit,
) {
    // refresh once the token is within the configured number of minutes of expiring
    val expiry = expiresAt.time - (maxAttempts * 60000)

    // With maxAttempts 5, refreshing starts 300,000 ms before expiry. The token is handed on on
    // every path, after any refresh finishes.
    if (Date().time >= expiry) {
        if (!isRefreshing) {
            this.performTokenRefresh(refreshToken = refreshToken)
            appendAccessToken(latch = latch, callback = callback)
        } else {
            appendAccessToken(latch = latch, callback = callback)
        }
    } else {
        appendAccessToken(latch = latch, callback = callback)
    }
}
