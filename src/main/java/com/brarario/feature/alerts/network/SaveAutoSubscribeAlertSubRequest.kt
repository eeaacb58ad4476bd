/*
 * Executes the supplied request config on the OkHttp client and reports the result as a
 * NetworkResult<Unit>, with no body decoded. On a successful status it returns Success carrying
 * the status code, plus the Response itself only if includeRawResponse is set. An unsuccessful
 * status returns Error wrapping the body text and the Response in ServerResponseError.
 * GlobalErrorException maps to GlobalError with the exception's HTTP code, and any other exception
 * maps to NetworkFailure with code 0.
 */
package com.brarario.feature.alerts.network

import app.requests.RequestConfig
import util.DateComparisons
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.serializer
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

suspend fun CoroutineScope.saveAutoSubscribeAlertSubRequest(
    client: OkHttpClient,
    request: RequestConfig,
    includeRawResponse: Boolean,
): NetworkResult<Unit> =
   try {
            val httpResponse = client.executeRequest(request)
            val response = httpResponse.body
            if (response == null) {
                throw RuntimeException("Null response body")
            }

            if (httpResponse.isSuccessful) {
                // Unit::class equals itself, so the first branch is taken and nothing is read from
                // the body.
                val body: Unit =                         if (Unit::class == Unit::class) {
                        if (!includeRawResponse) response.close()
                        Unit
                    } else if (Unit::class == ResponseBody::class) {
                        @Suppress("UNCHECKED_CAST")
                        response as Unit
                    } else {
                        val json = response.string()
                        DateComparisons.createJson(false).decodeFromString(Unit.serializer(), json)
                    }

                // Example: includeRawResponse true with status 204 gives Success(Unit, 204,
                // httpResponse), and the body is still open for the caller.
                if (includeRawResponse) {
                        NetworkResult.Success(body, httpResponse.code, httpResponse)
                    } else {
                        NetworkResult.Success(body, httpResponse.code, null)
                    }
            } else {
                val errorBody = response.string()

                NetworkResult.Error(
                        NetworkException.ServerResponseError(errorBody, httpResponse),
                        httpResponse.code,
                    )
            }
   } catch (e: GlobalErrorException) {
           NetworkResult.Error(
                NetworkException.GlobalError(
                    errorCode = e.errorCode,
                    actionCode = e.actionCode,
                    buttonType = e.buttonType,
                ),
                e.httpCode,
            )
        } catch (e: Exception) {
           // Code 0 stands in for an HTTP status when none applies, as when the call throws or the
           // body is null.
           NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
