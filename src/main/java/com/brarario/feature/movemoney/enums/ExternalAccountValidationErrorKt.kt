/*
 * Validates external account form fields by transforming an existing error set. Each function
 * copies the receiver, adds or removes only the errors it owns and returns the new set, leaving
 * other errors untouched. The account, brokerage and checking variants pass their own error trio
 * and length limits to one private helper, which first runs validateNumbersMatch and then the
 * blank and length checks. Results can be chained, as in
 * errors.validateRoutingNumber(r).validateAccountNumbers(pair, true).
 */
@file:JvmName("ExternalAccountValidationErrorKt")

package com.brarario.feature.movemoney.enums

import com.brarario.feature.movemoney.model.generic.ConfirmValuePair

/**
 * With checkNulls false, a blank input neither adds nor removes INVALID_ACCOUNT_NUMBER, but the
 * length error is still added.
 */
fun Set<ExternalAccountValidationError>.validateAccountNumbers(
    accountNumberPair: ConfirmValuePair<String?>,
    checkNulls: Boolean,
): Set<ExternalAccountValidationError> {
    return this.validateAccountNumbersWithErrors(
        accountNumberPair,
        checkNulls,
        ExternalAccountValidationError.ACCOUNT_NUMBERS_DONT_MATCH,
        ExternalAccountValidationError.INVALID_ACCOUNT_NUMBER,
        ExternalAccountValidationError.INVALID_ACCOUNT_NUMBER_LENGTH,
        ExternalAccountValidationError.MIN_ACCOUNT_NUMBER_LENGTH,
        ExternalAccountValidationError.MAX_ACCOUNT_NUMBER_LENGTH
    )
}

fun Set<ExternalAccountValidationError>.validateBrokerageNumbers(
    accountNumberPair: ConfirmValuePair<String?>,
    checkNulls: Boolean,
): Set<ExternalAccountValidationError> {
    return this.validateAccountNumbersWithErrors(
        accountNumberPair,
        checkNulls,
        ExternalAccountValidationError.BROKERAGE_NUMBERS_DONT_MATCH,
        ExternalAccountValidationError.INVALID_BROKERAGE_NUMBER,
        ExternalAccountValidationError.INVALID_BROKERAGE_NUMBER_LENGTH,
        ExternalAccountValidationError.MIN_BROKERAGE_NUMBER_LENGTH,
        ExternalAccountValidationError.MAX_BROKERAGE_NUMBER_LENGTH
    )
}

fun Set<ExternalAccountValidationError>.validateCheckingNumbers(
    accountNumberPair: ConfirmValuePair<String?>,
    checkNulls: Boolean,
): Set<ExternalAccountValidationError> {
    return this.validateAccountNumbersWithErrors(
        accountNumberPair,
        checkNulls,
        ExternalAccountValidationError.CHECKING_NUMBERS_DONT_MATCH,
        ExternalAccountValidationError.INVALID_CHECKING_NUMBER,
        ExternalAccountValidationError.INVALID_CHECKING_NUMBER_LENGTH,
        ExternalAccountValidationError.MIN_CHECKING_NUMBER_LENGTH,
        ExternalAccountValidationError.MAX_CHECKING_NUMBER_LENGTH
    )
}

fun Set<ExternalAccountValidationError>.validateNumbersMatch(
    accountNumberPair: ConfirmValuePair<String?>,
    errorType: ExternalAccountValidationError,
): Set<ExternalAccountValidationError> {
    val errors = this.toMutableSet()
    // A mismatch counts only when the input is non-blank, so an empty first field with a filled
    // confirmation clears the error. For example, "123" against "124" adds it, while null against
    // "124" removes it.
    if ((accountNumberPair.input != accountNumberPair.confirmInput)
        && (accountNumberPair.input?.isNotBlank() == true)
    ) {
        errors.add(errorType)
    } else {
        errors.remove(errorType)
    }
    return errors
}

fun Set<ExternalAccountValidationError>.validateRoutingNumber(
    routingNumber: String?,
): Set<ExternalAccountValidationError> {
    val errors = this.toMutableSet()
    // Only exactly nine characters pass and the content is not checked, so "ABCDEFGHI" clears the
    // error, while null, empty or "12345678" adds it.
    if (!routingNumber.isNullOrEmpty() && routingNumber.length == ExternalAccountValidationError.ROUTING_NUMBER_LENGTH) {
        errors.remove(ExternalAccountValidationError.INVALID_ROUTING_NUMBER_LENGTH)
    } else {
        errors.add(ExternalAccountValidationError.INVALID_ROUTING_NUMBER_LENGTH)
    }
    return errors
}

// Private Helper methods used to consistently validate these values across different usages
private fun Set<ExternalAccountValidationError>.validateAccountNumbersWithErrors(
    accountNumberPair: ConfirmValuePair<String?>,
    checkNulls: Boolean,
    matchError: ExternalAccountValidationError,
    nullError: ExternalAccountValidationError,
    lengthError: ExternalAccountValidationError,
    minLength: Int,
    maxLength: Int,
): Set<ExternalAccountValidationError> {
    val errors = this.validateNumbersMatch(accountNumberPair, matchError).toMutableSet()

    val mainValue = accountNumberPair.input
    // When checkNulls is false and the value is blank, neither branch applies, so nullError stays
    // as it was in the receiver.
    when {
        // If we need to check nulls and its null or blank, add the null error
        checkNulls && mainValue.isNullOrBlank() -> errors.add(nullError)
        // Else if its not null or blank, remove the null error
        !mainValue.isNullOrBlank() -> {
            errors.remove(nullError)
        }
    }
    // if the account is in allowed length range, then remove it if it was added, otherwise add it
    if (mainValue == null || mainValue.length !in minLength..maxLength) {
        errors.add(lengthError)
    } else {
        errors.remove(lengthError)
    }
    return errors
}
