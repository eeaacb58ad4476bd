/*
 * Fixed set of three token states; declaration order sets each ordinal.
 */
package com.brarario.feature.zelle.model

enum class TokenStatus {
    ACTIVE,
    INACTIVE,
    RESTRICTED
}
