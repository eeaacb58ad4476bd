/*
 * Fetches an SSO token in two stages: it builds the request, then submits it. An error from either
 * stage is passed on with its exception and HTTP code unchanged. On success only the raw OkHttp
 * response is returned, and a missing raw response becomes an error.
 */
package com.brarario.domain.digitalmessaging.network.repository

import com.brarario.core.authnetwork.sso.SSOOauthConnection
import com.brarario.core.authnetwork.sso.SSORequestFactory
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.submitRequest
import okhttp3.Response

class DigitalMessagingRepositoryImpl: DigitalMessagingRepository {
    override suspend fun getSSOToken(): NetworkResult<Response> {
        // A new factory and connection are created on every call; nothing is kept between calls.
        val ssoRequestFactory = SSORequestFactory()
        val request = ssoRequestFactory.requestSSOAuthentication(SSOOauthConnection())

        val result = when(request){
            is NetworkResult.Error -> NetworkResult.Error(
                request.originalException,
                request.httpCode
            )
            is NetworkResult.Success -> request.response.submitRequest<Unit>(includeRawResponse = true)
        }

        // Only the raw HTTP response is passed on to the caller
        return when(result){
            is NetworkResult.Error -> NetworkResult.Error(
                result.originalException,
                result.httpCode
            )
            is NetworkResult.Success -> {
                // includeRawResponse = true above is what fills rawResponse; the Unit body is
                // discarded.
                val rawResponse = result.rawResponse
                if (rawResponse != null) {
                    // The status is always reported as 200, whatever the response's actual code.
                    NetworkResult.Success(rawResponse, 200, null)
                } else {
                    // A null raw response becomes a NetworkFailure with code 400, so callers get
                    // an error instead of an empty success.
                    NetworkResult.Error(
                        NetworkException.NetworkFailure(RuntimeException("Raw response null")),
                        400
                    )
                }
            }
        }
    }
}
