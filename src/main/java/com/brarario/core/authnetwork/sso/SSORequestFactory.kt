/*
 * Runs one SSO endpoint request on the IO dispatcher and turns the outcome into a NetworkResult.
 * The endpoint is wrapped in an SsoNetworkRequest with no query items and sent through a client
 * built from that request. A successful body is decoded as SsoAuthResponse, and its query items go
 * into a new SsoNetworkRequest for the same endpoint, which the caller can send next.
 */
package com.brarario.core.authnetwork.sso

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import network.sso.SsoNetworkRequest
import ssoauth.SsoAuthResponse
import util.DateComparisons

/**
 * Performs SSO authentication requests
 */

internal class SSORequestFactory {

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Initiates an SSO request
     *
     * @param ssoConnectionType - the SSO endpoint to be requested
     *
     * @return the result holding the request built from the response's query items
     */
    suspend fun requestSSOAuthentication(
        ssoConnectionType: SsoEndpoint
    ): NetworkResult<SsoNetworkRequest> = withContext(dispatcher) {
        val request = SsoNetworkRequest(ssoConnectionType, null)
        // The outer catch covers failures while building the client. The inner catches cover
        // executing the call, reading the body and decoding it.
        val result = try {
            val okHttpClient = request.buildClient()
            val includeRawResponse = false
            withContext(Dispatchers.IO) {
                try {
                    val response = okHttpClient.executeRequest(request)
                    // A missing body throws here, even for an error status, and the catch below
                    // reports it as a NetworkFailure with httpCode 0.
                    val body = response.body ?: throw RuntimeException("Null response body")
                    if (response.isSuccessful) {
                        val bodyString = body.string()
                        @OptIn(ExperimentalSerializationApi::class)
                        val jsonBuilder = DateComparisons.createJson(false)
                        val successResponse = jsonBuilder.decodeFromString(SsoAuthResponse.serializer(), bodyString)

                        // includeRawResponse is fixed to false, so the raw OkHttp response is
                        // never kept in the success result.
                        if(includeRawResponse) {
                            NetworkResult.Success(successResponse, response.code, response)
                        } else {
                            NetworkResult.Success(successResponse, response.code, null)
                        }
                    } else {
                        // For a non-success status, the body text becomes the message and the
                        // response itself is kept inside ServerResponseError.
                        val message = body.string()
                        NetworkResult.Error(NetworkException.ServerResponseError(
                            message,
                            response
                        ), response.code)
                    }
                } catch (throwable: GlobalErrorException) {
                    // This catch must come before the general Exception handler. Otherwise the
                    // error, action and button codes would be lost and the failure reported as a
                    // plain NetworkFailure.
                    NetworkResult.Error(
                        NetworkException.GlobalError(
                            errorCode = throwable.errorCode,
                            actionCode = throwable.actionCode,
                            buttonType = throwable.buttonType,
                        ),
                        httpCode = throwable.httpCode
                    )
                } catch (throwable: Exception) {
                    // httpCode 0 marks a failure with no usable HTTP status, such as a dropped
                    // connection or a body that fails to decode.
                    NetworkResult.Error(
                        NetworkException.NetworkFailure(throwable),
                        httpCode = 0
                    )
                }
            }
        } catch (throwable: Exception) {
            NetworkResult.Error(
                NetworkException.NetworkFailure(throwable),
                httpCode = 0
            )
        }

        // Only the query items of the decoded response are carried forward, and rawResponse is
        // dropped. An Error is rebuilt with the same exception and code so its type parameter
        // becomes SsoNetworkRequest.
        when (result) {
            is NetworkResult.Success -> NetworkResult.Success(
                SsoNetworkRequest(ssoConnectionType, result.response.queryItems),
                result.httpCode,
                rawResponse = null,
            )

            is NetworkResult.Error -> NetworkResult.Error(result.originalException, result.httpCode)
        }
    }
}
