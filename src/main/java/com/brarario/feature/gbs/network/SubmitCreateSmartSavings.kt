/*
 * Runs the given request on the client and maps the reply to NetworkResult<SmartSavings> without
 * letting exceptions escape. A successful status is decoded from JSON, and an unsuccessful one
 * keeps the body text. A thrown exception becomes an Error value.
 */
package com.brarario.feature.gbs.network

import app.requests.RequestConfig
import util.DateComparisons
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.gbs.model.SmartSavings
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

internal suspend inline fun submitCreateSmartSavings(
    client: OkHttpClient,
    request: RequestConfig,
    includeRawResponse: Boolean,
): NetworkResult<SmartSavings> {
    return try {
        val response = client.executeRequest(request)
        // Throwing here sends a response without a body to the final catch, which gives
        // NetworkFailure with code 0.
        if (response.body == null) throw RuntimeException("Null response body")
        val body = response.body!!
        val result: NetworkResult<SmartSavings> = if (response.isSuccessful) {
            // Unit and raw ResponseBody targets are passed through without JSON decoding
            val success = if (SmartSavings::class == Unit::class) {
                Unit as SmartSavings
            } else if (SmartSavings::class == ResponseBody::class) {
                body as SmartSavings
            } else {
                DateComparisons.createJson(false).decodeFromString(SmartSavings.serializer(), body.string())
            }
            if(includeRawResponse) {
                // The Success keeps the Response object only when includeRawResponse is true;
                // otherwise that field is null.
                NetworkResult.Success<SmartSavings>(success, response.code, response)
            } else {
                NetworkResult.Success<SmartSavings>(success, response.code, null)
            }

        } else {
            // A non-2xx status reads the body as text for the error, so a 500 gives
            // Error(ServerResponseError(text, response), 500).
            NetworkResult.Error(NetworkException.ServerResponseError(body.string(), response), response.code)
        }
        result
    } catch (e: GlobalErrorException) {
        NetworkResult.Error(NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType), e.httpCode)
    } catch (e: Exception) {
        // Any other exception, including a JSON decoding failure, becomes NetworkFailure, and 0
        // stands in for the HTTP code.
        NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
    }
}
