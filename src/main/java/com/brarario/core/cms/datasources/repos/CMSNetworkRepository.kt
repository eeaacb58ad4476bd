/*
 * Fetches CMS data over the network and turns every outcome into a NetworkResult instead of
 * letting exceptions escape. Each call builds a fresh request and client, runs the request on
 * Dispatchers.IO and reads the body once. A successful reply is decoded with the Json from
 * DateComparisons.createJson(false). A non-success reply becomes ServerResponseError, a
 * GlobalErrorException becomes GlobalError, and any other exception becomes NetworkFailure with
 * code 0. fetchContent and refresh follow the same steps and differ only in the request, the
 * decoded type and whether the raw response is kept.
 */
package com.brarario.core.cms.datasources.repos

import com.brarario.core.cms.model.requests.GetFeatureCalloutsRequest
import com.brarario.core.cms.model.requests.GetTextOverridesRequest
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import cms.CMSText
import util.DateComparisons

/**
 * The only state is the injected dispatcher, so calls share nothing and can run concurrently.
 */
class CMSNetworkRepository(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CmsRepository {

    override suspend fun fetchContent(eTag: String?): NetworkResult<Map<String, CMSText>> {
        return withContext(dispatcher) {
            // The eTag is passed to the request unchanged as ifNoneMatch, including when it is
            // null.
            val request = GetTextOverridesRequest(
                ifNoneMatch = eTag
            )
            try {
                // An exception from building the client skips the inner block and is caught by the
                // outer clause.
                val client = request.buildClient()

                // The request always runs on Dispatchers.IO, even when the injected dispatcher is
                // different.
                withContext(Dispatchers.IO) {
                    try {
                        val response = client.executeRequest(request)
                        // A missing body throws, which the generic catch turns into NetworkFailure
                        // with code 0, even for a non-success status.
                        val body = response.body ?: throw RuntimeException("Null response body")

                        if (response.isSuccessful) {
                            // The whole body must be a JSON object of string keys to CMSText; a
                            // decode failure becomes NetworkFailure, not ServerResponseError.
                            val parsedBody: Map<String, CMSText> =
                                DateComparisons.createJson(false)
                                    .decodeFromString(
                                        MapSerializer(String.serializer(), CMSText.serializer()),
                                        body.string()
                                    )
                            // The raw response is kept for the overrides call.
                            NetworkResult.Success(parsedBody, response.code, response)
                        } else {
                            // The body text is read only here on failure and is stored with the
                            // response and its status code.
                            NetworkResult.Error(
                                NetworkException.ServerResponseError(
                                    errorBody = body.string(),
                                    originalResponse = response
                                ), response.code
                            )
                        }
                    } catch (e: GlobalErrorException) {
                        // This clause comes before the generic one, so these errors keep their own
                        // codes and use the exception's httpCode.
                        NetworkResult.Error(
                            NetworkException.GlobalError(
                                errorCode = e.errorCode,
                                actionCode = e.actionCode,
                                buttonType = e.buttonType,
                            ), e.httpCode
                        )
                    } catch (e: Exception) {
                        // Code 0 marks failures that have no usable HTTP status.
                        NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
                    }
                }
            } catch (e: Exception) {
                NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
            }
        }
    }

    override suspend fun refresh(): NetworkResult<JsonElement> {
        return withContext(dispatcher) {
            // This request is built with no conditional value, so each call fetches the full
            // payload.
            val request = GetFeatureCalloutsRequest(null)
            try {
                val client = request.buildClient()

                withContext(Dispatchers.IO) {
                    try {
                        val response = client.executeRequest(request)
                        val body = response.body ?: throw RuntimeException("Null response body")

                        if (response.isSuccessful) {
                            // Any valid JSON document is accepted here, because no fixed shape is
                            // required.
                            val parsedBody: JsonElement = DateComparisons.createJson(false)
                                .decodeFromString(JsonElement.serializer(), body.string())
                            // Unlike fetchContent, the raw response is not kept.
                            NetworkResult.Success(parsedBody, response.code, null)
                        } else {
                            NetworkResult.Error(
                                NetworkException.ServerResponseError(
                                    errorBody = body.string(),
                                    originalResponse = response
                                ), response.code
                            )
                        }
                    } catch (e: GlobalErrorException) {
                        NetworkResult.Error(
                            NetworkException.GlobalError(
                                errorCode = e.errorCode,
                                actionCode = e.actionCode,
                                buttonType = e.buttonType,
                            ), e.httpCode
                        )
                    } catch (e: Exception) {
                        NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
                    }
                }
            } catch (e: Exception) {
                NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
            }
        }
    }
}
