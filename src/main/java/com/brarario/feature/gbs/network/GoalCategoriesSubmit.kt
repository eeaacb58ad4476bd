/*
 * Runs a configured request on the given OkHttp client and maps the outcome to a NetworkResult of
 * GoalCategory items. A successful body is decoded as a JSON array, a non-success status keeps the
 * raw error text, and thrown exceptions go through two catch clauses. Every result carries a
 * status code.
 */
package com.brarario.feature.gbs.network

import util.DateComparisons
import app.requests.RequestConfig
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.gbs.model.GoalCategory
import kotlin.reflect.KClass
import kotlinx.serialization.builtins.ListSerializer
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

suspend fun goalCategoriesSubmit(
    client: OkHttpClient,
    request: RequestConfig,
    includeRawResponse: Boolean
): NetworkResult<List<GoalCategory>> {
    return try {
        val response = client.executeRequest(request)
        // A missing body throws here and is caught by the general handler below, which yields
        // NetworkFailure with code 0.
        val body = response.body ?: throw RuntimeException("Null response body")
        if (response.isSuccessful) {
            // Unit and raw ResponseBody results skip deserialization
            val type: KClass<*> = List::class
            @Suppress("UNCHECKED_CAST")
            val value: List<GoalCategory> = if (type == Unit::class) {
                Unit as List<GoalCategory>
            } else if (type == ResponseBody::class) {
                body as List<GoalCategory>
            } else {
                // ListSerializer makes the decoder expect a JSON array. Malformed text throws and
                // also ends as NetworkFailure with code 0.
                DateComparisons.createJson(false).decodeFromString(ListSerializer(GoalCategory.serializer()), body.string())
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
        // Code 0 marks failures that have no usable HTTP status, such as transport errors or
        // decode failures.
        NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
    }
}
