/*
 * The two ways a user can log in.
 */
package com.brarario.core.authnetwork.auth2.model

enum class LoginMethod {
    USER_PASS,
    BIOMETRICS,
}
