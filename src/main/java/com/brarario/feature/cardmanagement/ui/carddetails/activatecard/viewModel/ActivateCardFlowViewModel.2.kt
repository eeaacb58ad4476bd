package com.brarario.feature.cardmanagement.ui.carddetails.activatecard.viewModel

const val CHAR_COUNT_ZERO = 0
const val CHAR_COUNT_ONE = 1
const val CHAR_COUNT_TWO = 2
const val CHAR_COUNT_THREE = 3
const val CHAR_COUNT_FOUR = 4
const val CHAR_COUNT_FIVE = 5
const val CHAR_COUNT_SIX = 6

/**
 * These are plain error-code strings. Matching against them needs the exact text and case.
 */
const val ERROR_INVALID_CARD_EXPIRATION_DATE = "INVALID_CARD_EXPIRATION_DATE"
const val ERROR_NOT_LAST_SIX_DIGITS = "NOT_LAST_SIX_DIGITS"
const val ERROR_CARD_NOT_FOUND = "CARD_NOT_FOUND"
const val ERROR_CLOSED_CARD_SIX_DIGITS = "CLOSED_CARD_SIX_DIGITS"
const val ERROR_CARD_ACTIVATION_BAD_ATTEMPTS_EXCEEDED =
    "CARD_ACTIVATION_BAD_ATTEMPTS_EXCEEDED"
