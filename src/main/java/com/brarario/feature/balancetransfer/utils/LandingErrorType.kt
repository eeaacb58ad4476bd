/*
 * Enum of error kinds, where GET_OFFER_FAILED is the only value.
 */
package com.brarario.feature.balancetransfer.utils

enum class LandingErrorType {
    GET_OFFER_FAILED
}
