/*
 * Runs a location search and turns any exception into an Error result instead of throwing.
 * getLocations builds a GetLocationsRequest and its client, then executes the call on the IO
 * dispatcher. A successful body is decoded into DalveNiaLocations, while HTTP errors, global
 * errors and other exceptions each become their own kind of NetworkResult.Error.
 */
package com.brarario.feature.locationservices.network.locations

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.locationservices.model.DalveNiaLocations

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import util.DateComparisons

class LocationsRepository {
    suspend fun getLocations(
        address: String?, lat: Double?, lon: Double?
    ): NetworkResult<DalveNiaLocations> {
        val request = GetLocationsRequest(address, lat, lon)
        // The outer try covers building the client. That step runs before the switch to the IO
        // dispatcher, so the inner handlers never see its failures.
        return try {
            val client = request.buildClient()
            withContext(Dispatchers.IO) {
                try {
                    val response = client.executeRequest(request)
                    // A missing body counts as a failure even for an error status. The
                    // RuntimeException falls to the generic catch, giving NetworkFailure with code
                    // 0.
                    val innerResp = response.body ?: throw RuntimeException("Null response body")
                    if (response.isSuccessful) {
                        val json = DateComparisons.createJson(false)
                        val responseData =
                            json.decodeFromString(DalveNiaLocations.serializer(), innerResp.string())
                        NetworkResult.Success(responseData, response.code, null)
                    } else {
                        // For a non-success status, the raw body text is kept together with the
                        // response so callers can inspect what the server returned.
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(
                                innerResp.string(), response
                            ),
                            response.code
                        )
                    }
                } catch (e: GlobalErrorException) {
                    // Keeps the global error's own codes and HTTP status instead of reporting a
                    // plain failure.
                    NetworkResult.Error(
                        NetworkException.GlobalError(
                            e.errorCode, e.actionCode, e.buttonType
                        ),
                        e.httpCode
                    )
                } catch (e: Exception) {
                    // Any other exception is reported with code 0 rather than the response's
                    // status, including a malformed JSON body on a successful call.
                    NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
                }
            }
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }
}
