/*
 * Token exchange outcome: Success wraps the token response, Error holds a readable failure reason.
 */
package com.brarario.core.authnetwork.biometric.common

import com.brarario.core.contract.auth.model.TokenExchangeResponse

sealed class ExchangeTokenResult {
    data class Success(val tokenExchangeResponse: TokenExchangeResponse) : ExchangeTokenResult()
    data class Error(val exceptionReason: String) : ExchangeTokenResult()
}
