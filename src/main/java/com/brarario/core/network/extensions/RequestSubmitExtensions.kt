package com.brarario.core.network.extensions

import app.requests.RequestConfig
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.models.error.GlobalErrorException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.serializer
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import util.DateComparisons

/**
 * The shared network client, adjusted for this request (see [buildClient]).
 */
internal fun RequestConfig.buildClient(): OkHttpClient = buildClient(this)

/**
 * Runs the request on [client] (see [OkHttpClient.executeRequest]).
 */
internal fun executeRequest(client: OkHttpClient, request: RequestConfig): Response = client.executeRequest(request)

/**
 * Runs the request on Dispatchers.IO and decodes a successful body as [T]: Unit and ResponseBody
 * are taken without decoding, anything else is read as JSON. A non-2xx status gives
 * Error(ServerResponseError(body), status); a global error keeps its codes; any other failure
 * (no body, bad JSON, I/O) gives Error(NetworkFailure, 0).
 */
internal suspend inline fun <reified T> submitRequest(
    client: OkHttpClient,
    request: RequestConfig,
    includeRawResponse: Boolean = false
): NetworkResult<T> = withContext(Dispatchers.IO) {
    try {
        val response = executeRequest(client, request)
        val responseBody = response.body ?: throw RuntimeException("Null response body")
        if (response.isSuccessful) {
            val value: T = when (T::class) {
                Unit::class -> { if (!includeRawResponse) responseBody.close(); Unit as T }
                ResponseBody::class -> responseBody as T
                else -> DateComparisons.createJson(false).decodeFromString(serializer<T>(), responseBody.string())
            }
            NetworkResult.Success(value, response.code, if (includeRawResponse) response else null)
        } else {
            NetworkResult.Error(NetworkException.ServerResponseError(responseBody.string(), response), response.code)
        }
    } catch (e: GlobalErrorException) {
        NetworkResult.Error(NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType), e.httpCode)
    } catch (e: Exception) {
        NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
    }
}

/**
 * [submitRequest] for a request that carries a JSON body (an ApiRequest writes it itself).
 */
internal suspend inline fun <reified T> submitJsonRequest(
    client: OkHttpClient,
    request: RequestConfig,
    includeRawResponse: Boolean = false
): NetworkResult<T> = submitRequest(client, request, includeRawResponse)

/**
 * Builds the client for this request and submits it (see [submitRequest]).
 */
internal suspend inline fun <reified T> RequestConfig.submitRequest(includeRawResponse: Boolean = false): NetworkResult<T> =
    submitRequest(buildClient(this), this, includeRawResponse)

/**
 * Builds the client for this request and submits its JSON body (see [submitRequest]).
 */
internal suspend inline fun <reified T> RequestConfig.submitJsonRequest(includeRawResponse: Boolean = false): NetworkResult<T> =
    submitRequest(buildClient(this), this, includeRawResponse)
