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
            val value1 = token1.value
            val value2 = token2.value
            if (token1 == token2 || (value1 != null && value2 != null && (value1 == value2 || !value1.contains('@') &&
                        !value2.contains('@') && value1.takeLast(10) == value2.takeLast(10)))) {
                return true
            }
            return false
        }
    }
}
