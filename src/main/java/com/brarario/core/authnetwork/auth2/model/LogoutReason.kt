/*
 * Reasons a session can end, from direct logout to invalid state.
 */
package com.brarario.core.authnetwork.auth2.model

enum class LogoutReason {
    DIRECT_LOGOUT,
    TIMEOUT,
    UNAUTHORIZED,
    INVALID_AUTH_STATE
}
