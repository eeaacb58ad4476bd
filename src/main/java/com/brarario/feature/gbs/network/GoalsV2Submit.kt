/*
 * Executes a request for goals data on the supplied OkHttp client and wraps the reply in a
 * NetworkResult of GoalsWithTotalDto. Success decodes the body as one JSON object. Other statuses,
 * GlobalErrorException and any other exception each map to a distinct NetworkResult.Error.
 */
package com.brarario.feature.gbs.network

import util.DateComparisons
import app.requests.RequestConfig
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.gbs.model.goalsDto.GoalsWithTotalDto
import kotlin.reflect.KClass
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

suspend fun goalsV2Submit(
    client: OkHttpClient,
    request: RequestConfig,
    includeRawResponse: Boolean
): NetworkResult<GoalsWithTotalDto> {
    return try {
        val response = client.executeRequest(request)
        val body = response.body ?: throw RuntimeException("Null response body")
        if (response.isSuccessful) {
            // Unit and raw ResponseBody results skip deserialization
            val type: KClass<*> = GoalsWithTotalDto::class
            val value: GoalsWithTotalDto = if (type == Unit::class) {
                Unit as GoalsWithTotalDto
            } else if (type == ResponseBody::class) {
                body as GoalsWithTotalDto
            } else {
                DateComparisons.createJson(false).decodeFromString(GoalsWithTotalDto.serializer(), body.string())
            }
            // The raw Response is attached only when includeRawResponse is true; otherwise the
            // third argument is null.
            NetworkResult.Success(value, response.code, if (includeRawResponse) response else null)
        } else {
            // The body is read as text once. For example, a 500 reply yields
            // Error(ServerResponseError(text, response), 500).
            val errorBody = body.string()
            NetworkResult.Error(
                NetworkException.ServerResponseError(errorBody, response),
                response.code
            )
        }
    } catch (e: GlobalErrorException) {
        // GlobalErrorException is caught before the general handler, so it keeps its own error,
        // action and button codes and its httpCode instead of 0.
        NetworkResult.Error(
            NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType),
            e.httpCode
        )
    } catch (e: Exception) {
        NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
    }
}
