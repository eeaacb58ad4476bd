/*
 * Executes a prepared request and wraps the reply in NetworkResult<TransactionsV2Response>. A 2xx
 * response is decoded from JSON into that type, and a non-2xx response keeps its body text inside
 * a ServerResponseError. An exception thrown along the way is caught and returned as a GlobalError
 * or a NetworkFailure, so the caller only has to inspect the result.
 */
package com.brarario.feature.gbs.network

import app.requests.RequestConfig
import util.DateComparisons
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.gbs.model.TransactionsV2Response
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

internal suspend inline fun submitTransactionsV2Request(
    client: OkHttpClient,
    request: RequestConfig,
    includeRawResponse: Boolean,
): NetworkResult<TransactionsV2Response> {
    // Each failure path inside try ends in an Error value: an HTTP status, a GlobalErrorException,
    // or any other exception with code 0.
    return try {
        val response = client.executeRequest(request)
        if (response.body == null) throw RuntimeException("Null response body")
        val body = response.body!!
        val result: NetworkResult<TransactionsV2Response> = if (response.isSuccessful) {
            // Unit and raw ResponseBody targets are passed through without JSON decoding
            val success = if (TransactionsV2Response::class == Unit::class) {
                Unit as TransactionsV2Response
            } else if (TransactionsV2Response::class == ResponseBody::class) {
                body as TransactionsV2Response
            } else {
                // A large or malformed transactions payload that fails to decode ends as
                // NetworkFailure with code 0, not as a Success.
                DateComparisons.createJson(false).decodeFromString(TransactionsV2Response.serializer(), body.string())
            }
            if(includeRawResponse) {
                // Passing includeRawResponse as true keeps the Response in the Success next to the
                // decoded value and status code.
                NetworkResult.Success<TransactionsV2Response>(success, response.code, response)
            } else {
                NetworkResult.Success<TransactionsV2Response>(success, response.code, null)
            }

        } else {
            NetworkResult.Error(NetworkException.ServerResponseError(body.string(), response), response.code)
        }
        result
    } catch (e: GlobalErrorException) {
        // Caught ahead of the general handler, so that its error, action and button codes and the
        // HTTP code reach the caller.
        NetworkResult.Error(NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType), e.httpCode)
    } catch (e: Exception) {
        // Any remaining exception is wrapped whole in NetworkFailure, and the status slot is set
        // to 0.
        NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
    }
}
