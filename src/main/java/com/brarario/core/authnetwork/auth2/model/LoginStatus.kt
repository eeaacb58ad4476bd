/*
 * Session states, including the in-progress login and logout transitions.
 */
package com.brarario.core.authnetwork.auth2.model

enum class LoginStatus {
    LOGGED_IN,
    LOGGED_OUT,
    LOGGING_IN,
    LOGGING_OUT,
}
