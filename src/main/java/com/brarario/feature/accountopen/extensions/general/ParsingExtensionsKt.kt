/*
 * Maps an auth service response's status, status code and reason onto an account-opening
 * exception.
 */
package com.brarario.feature.accountopen.extensions.general

import com.brarario.core.contract.auth.model.CesResponse
import com.brarario.feature.accountopen.models.AccountOpenException

fun CesResponse.toAccountOpenException(): AccountOpenException {
    return AccountOpenException(
        status = this.status,
        statusCode = this.statusCode,
        errorMessage = this.statusReason
    )
}
