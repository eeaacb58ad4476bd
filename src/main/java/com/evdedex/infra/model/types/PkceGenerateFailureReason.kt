/*
 * Failure kinds for PKCE generation, reported as ErrorReason values.
 */
package com.evdedex.infra.model.types

import errors.ErrorReason

enum class PkceGenerateFailureReason : ErrorReason {
    LP_JWKS,
    GENERATE_JWE,
    CSDS_DOMAIN,
    UNKNOWN
}
