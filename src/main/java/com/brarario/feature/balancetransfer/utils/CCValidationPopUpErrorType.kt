/*
 * Lists pop-up validation outcomes; NO_ERROR maps to no dialog in getErrorData.
 */
package com.brarario.feature.balancetransfer.utils

enum class CCValidationPopUpErrorType {
    EXTERNAL_CARD_IS_53_CARD, SYSTEM_DOWN, NO_ERROR
}
