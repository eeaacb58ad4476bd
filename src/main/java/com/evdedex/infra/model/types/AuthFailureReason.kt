/*
 * Authentication failure kinds reported through ErrorReason, with UNKNOWN as catch-all.
 */
package com.evdedex.infra.model.types

import errors.ErrorReason

enum class AuthFailureReason : ErrorReason {
    NETWORK,
    CLIENT,
    AUTH_INVALID,
    IDP_FAILURE,
    INVALID_CERTIFICATE,
    USER_EXPIRED,
    TOKEN_EXPIRED,
    STEP_UP_FAILURE,
    UNKNOWN
}
