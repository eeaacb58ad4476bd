/*
 * Converts a failed NetworkResult into a DashboardException carrying the wrapped exception's
 * localized message. When that message is missing, it uses the supplied default instead.
 */
package com.brarario.feature.dashboard.util

import com.brarario.core.contract.network.model.NetworkResult

fun <T> NetworkResult.Error<T>.failureToException(
    defaultErrorMessage: String = "Unknown exception result.failureToException reason, null exception"
): DashboardException {
    return DashboardException(
        errorMessage = originalException.originalException?.localizedMessage ?: defaultErrorMessage
    )
}
