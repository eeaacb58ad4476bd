package com.brarario.feature.zelle.utils

import com.brarario.feature.zelle.model.CustomerToken

/**
 * Utils for comparing [CustomerToken] instances
 */
class TokenUtils {
    companion object {

        /**
         * Checks tokens for equality. If they are not equal, checks whether the last 10 characters of their values
         * match, so mobile numbers with different country codes are still treated as the same token.
         */
        fun tokensMatch(token1: CustomerToken, token2: CustomerToken): Boolean {
            // Values shorter than 10 characters are compared whole; "+15551234567" and
            // "5551234567" both end in "5551234567" and match.
            if (token1 == token2 || token1.value?.takeLast(10) == token2.value?.takeLast(10)) {
                return true
            }
            return false
        }
    }
}
