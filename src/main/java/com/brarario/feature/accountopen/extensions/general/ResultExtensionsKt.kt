/*
 * Turns a failed network result into an account-opening exception carrying only a message.
 */
package com.brarario.feature.accountopen.extensions.general

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.accountopen.models.AccountOpenException

fun <T> NetworkResult.Error<T>.failureToException(
    defaultErrorMessage: String = "Unknown exception result.failureToException reason, null exception"
): AccountOpenException {
    // Uses the nested cause's localized message, falling back to the default when that cause or
    // message is null.
    val exceptionMessage = originalException.originalException?.localizedMessage ?: defaultErrorMessage

    return AccountOpenException(
        errorMessage = exceptionMessage
    )
}
