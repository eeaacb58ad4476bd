/*
 * Enumerates validation failures for external account forms, each carrying a StringResource
 * message, and holds the length limits that the validation extensions in
 * ExternalAccountValidationErrorKt check against.
 */
package com.brarario.feature.movemoney.enums

import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.helpers.StringResource

/**
 * Validation errors for external account screens.
 * An empty set of these errors means the input is valid.
 */
enum class ExternalAccountValidationError(val message: StringResource) {
    /**
     * Each family (account, brokerage, checking) has an invalid error, a length error and a
     * mismatch error, so one shared helper can validate any family when it is given that family's
     * three errors.
     */
    INVALID_ACCOUNT_NUMBER(StringResource(R.string.validation_external_account_number_invalid)),
    INVALID_ROUTING_NUMBER_LENGTH(StringResource(R.string.validation_external_account_routing_number_length)),
    INVALID_ACCOUNT_NUMBER_LENGTH(StringResource(R.string.validation_external_account_account_number_length)),
    ACCOUNT_NUMBERS_DONT_MATCH(StringResource(R.string.validation_external_account_numbers_do_not_match)),
    INVALID_BROKERAGE_NUMBER(StringResource(R.string.validation_external_account_brokerage_number_invalid)),
    INVALID_BROKERAGE_NUMBER_LENGTH(StringResource(R.string.validation_external_account_brokerage_number_length)),
    BROKERAGE_NUMBERS_DONT_MATCH(StringResource(R.string.validation_external_account_brokerage_numbers_do_not_match)),
    INVALID_CHECKING_NUMBER(StringResource(R.string.validation_external_account_checking_number_invalid)),
    INVALID_CHECKING_NUMBER_LENGTH(StringResource(R.string.validation_external_account_checking_number_length)),
    CHECKING_NUMBERS_DONT_MATCH(StringResource(R.string.validation_external_account_checking_numbers_do_not_match));

    companion object {
        /**
         * Routing numbers must be exactly this long, because validateRoutingNumber checks for
         * equality rather than a range.
         */
        const val ROUTING_NUMBER_LENGTH = 9

        // Allowed account number lengths: 5 minimum and 17 maximum
        // for any checking, savings, mma, brokerage kind of account.
        const val MIN_ACCOUNT_NUMBER_LENGTH = 5
        /**
         * Bounds are inclusive, so lengths 5 through 17 pass, while 4 or 18 characters add the
         * length error.
         */
        const val MAX_ACCOUNT_NUMBER_LENGTH = 17
        const val MIN_BROKERAGE_NUMBER_LENGTH = 5
        const val MAX_BROKERAGE_NUMBER_LENGTH = 17
        const val MIN_CHECKING_NUMBER_LENGTH = 5
        const val MAX_CHECKING_NUMBER_LENGTH = 17

    }
}
