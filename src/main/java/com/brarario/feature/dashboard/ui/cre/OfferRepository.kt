/*
 * Fetches a disclosure document over HTTP on the IO dispatcher and always returns a NetworkResult
 * instead of throwing. A DisclosureDownloadRequest is built from the environment's content URL and
 * the given path, a client is built for it, and the request is executed. A successful status
 * yields the raw body, a failed status yields the body's text, and a GlobalErrorException keeps
 * its own codes. Every other exception becomes NetworkFailure with code 0.
 */
package com.brarario.feature.dashboard.ui.cre

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.dashboard.util.Environment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody

class OfferRepository(private val environment: Environment) :
    OfferDataSource {
    override suspend fun fetchDisclosures(path: String): NetworkResult<ResponseBody> {
        return withContext(Dispatchers.IO) {
            try {

                val request =
                    DisclosureDownloadRequest(environment.getContentUrl(), path = path)
                val client: OkHttpClient = buildClient(request)
                withContext(Dispatchers.IO) {
                    try {
                        val response: Response = executeRequest(client, request)
                        // A missing body throws here, so even a successful status ends as
                        // NetworkFailure with code 0 via the catch below.
                        val responseBody = response.body
                            ?: throw RuntimeException("Null response body")

                        if (response.isSuccessful) {
                            // The body is returned unread, so the caller owns reading and closing
                            // it.
                            NetworkResult.Success<ResponseBody>(
                                responseBody,
                                response.code,
                                null
                            )
                        } else {
                            // string() reads the whole error body into memory and consumes it, so
                            // the Error result carries text, not a stream.
                            val errorBody = responseBody.string()
                            NetworkResult.Error<ResponseBody>(
                                NetworkException.ServerResponseError(
                                    errorBody,
                                    response
                                ),
                                response.code
                            )
                        }
                    } catch (e: GlobalErrorException) {
                        NetworkResult.Error<ResponseBody>(
                            NetworkException.GlobalError(
                                e.errorCode,
                                e.actionCode,
                                e.buttonType
                            ), e.httpCode
                        )
                    } catch (e: Exception) {
                        // No HTTP status is known for these failures, so 0 stands in as the code.
                        NetworkResult.Error<ResponseBody>(
                            NetworkException.NetworkFailure(e),
                            0
                        )
                    }
                }
            } catch (e: Exception) {
                // Catches failures from building the request or client, which happen before the
                // inner try.
                NetworkResult.Error<ResponseBody>(
                    NetworkException.NetworkFailure(e),
                    0
                )
            }
        }
    }
}
