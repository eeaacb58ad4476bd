/*
 * Fetches the contact-method learn-more content with a ContactMethodNetworkRequest and returns it
 * as a NetworkResult. Errors are mapped the same way as in ActivityRepository. Nothing is parsed:
 * on success the OkHttp ResponseBody itself is returned to the caller.
 */
package com.brarario.feature.zelle.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.zelle.model.network.ContactMethodNetworkRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

class ContactMethodRepository {
    suspend fun getContactMethodLearnMore(): NetworkResult<ResponseBody> {
        val request = ContactMethodNetworkRequest()

        return try {
            // buildClient runs on the caller's context. Anything it throws, including a
            // GlobalErrorException, is caught by the outer catch as NetworkFailure.
            val okHttpClient = buildClient(request)

            // Execute network request
            withContext(Dispatchers.IO) {
                try {
                    val response = okHttpClient.executeRequest(request)
                    // A null body is thrown as RuntimeException and turned into NetworkFailure
                    // with httpCode 0 by the generic catch.
                    val responseBody = response.body ?: throw RuntimeException("Null response body")

                    if (response.isSuccessful) {
                        // The body is returned unread. OkHttp bodies can be read only once, so the
                        // caller gets the open stream and has to consume and close it.
                        NetworkResult.Success(
                            response = responseBody,
                            httpCode = response.code,
                            rawResponse = null
                        )
                    } else {
                        // Here the body is read into a String, which consumes it, so
                        // ServerResponseError holds the text rather than the stream.
                        NetworkResult.Error(
                            originalException = NetworkException.ServerResponseError(
                                responseBody.string(),
                                response
                            ),
                            httpCode = response.code
                        )
                    }
                } catch (e: GlobalErrorException) {
                    // The httpCode comes from the exception, not from a response.
                    NetworkResult.Error(
                        originalException = NetworkException.GlobalError(
                            e.errorCode,
                            e.actionCode,
                            e.buttonType
                        ),
                        httpCode = e.httpCode
                    )
                } catch (e: Exception) {
                    // Any other failure during the call or the body read ends up here with
                    // httpCode 0.
                    NetworkResult.Error(
                        originalException = NetworkException.NetworkFailure(e),
                        httpCode = 0
                    )
                }
            }
        } catch (e: Exception) {
            NetworkResult.Error(
                originalException = NetworkException.NetworkFailure(e),
                httpCode = 0
            )
        }
    }
}
