package com.brarario.feature.balancetransfer.utils

/**
 * Each constant except NO_ERROR maps to helper text in getErrorData.
 */
enum class CCValidationInlineErrorType {
    CARD_NUMBERS_DONT_MATCH, INVALID_CARD_LENGTH, BLANK_CARD_NUMBER, INVALID_CARD, NO_ERROR, // If there is no error
}
