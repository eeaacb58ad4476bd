/*
 * Executes a configured request on the supplied OkHttp client and returns a NetworkResult holding
 * a list of SmartSavingsResponse items. The body is decoded only after a successful status. Error
 * statuses keep the server's text and the Response, and exceptions are split between
 * GlobalErrorException and everything else.
 */
package com.brarario.feature.gbs.network

import util.DateComparisons
import app.requests.RequestConfig
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.gbs.model.SmartSavingsResponse
import kotlin.reflect.KClass
import kotlinx.serialization.builtins.ListSerializer
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

suspend fun smartSavingsByAccountIdSubmit(
    client: OkHttpClient,
    request: RequestConfig,
    includeRawResponse: Boolean
): NetworkResult<List<SmartSavingsResponse>> {
    return try {
        val response = client.executeRequest(request)
        // Throwing here routes a reply with no body to the final catch, so it is reported as
        // NetworkFailure with code 0 even when the status was successful.
        val body = response.body ?: throw RuntimeException("Null response body")
        if (response.isSuccessful) {
            // Unit and raw ResponseBody results skip deserialization
            val type: KClass<*> = List::class
            @Suppress("UNCHECKED_CAST")
            val value: List<SmartSavingsResponse> = if (type == Unit::class) {
                Unit as List<SmartSavingsResponse>
            } else if (type == ResponseBody::class) {
                body as List<SmartSavingsResponse>
            } else {
                // The element serializer is wrapped in ListSerializer, so a body such as []
                // decodes to an empty list rather than failing.
                DateComparisons.createJson(false).decodeFromString(ListSerializer(SmartSavingsResponse.serializer()), body.string())
            }
            NetworkResult.Success(value, response.code, if (includeRawResponse) response else null)
        } else {
            val errorBody = body.string()
            NetworkResult.Error(
                NetworkException.ServerResponseError(errorBody, response),
                response.code
            )
        }
    } catch (e: GlobalErrorException) {
        NetworkResult.Error(
            NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType),
            e.httpCode
        )
    } catch (e: Exception) {
        NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
    }
}
