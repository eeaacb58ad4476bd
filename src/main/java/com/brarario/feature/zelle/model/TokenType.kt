/*
 * Three token kinds; reordering these constants changes their ordinals.
 */
package com.brarario.feature.zelle.model

enum class TokenType {
    EMAIL,
    MOBILE,
    SMS
}
