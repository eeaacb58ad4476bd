/*
 * Wraps three customer calls (accepting terms, creating the primary email and updating it) as
 * suspend functions that return Result<Unit>. Each builds its own request, builds a client from
 * that request, submits it without the raw response, and maps NetworkResult to Result. The class
 * holds no state, so the calls do not depend on each other.
 */
package com.brarario.feature.preconditionsui.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.submitRequest
import com.brarario.feature.preconditionsui.model.UpdatePrimaryEmailRequestBody
import com.brarario.feature.preconditionsui.network.request.AcceptTermsRequest
import com.brarario.feature.preconditionsui.network.request.CreatePrimaryEmailRequest
import com.brarario.feature.preconditionsui.network.request.UpdatePrimaryEmailRequest

class CustomerRepository {

    /**
     * The request is built with no arguments, and the typed result is NetworkResult<Unit>, so
     * success carries no data back to the caller.
     */
    suspend fun acceptTermsAndConditions(): Result<Unit> {
        val request = AcceptTermsRequest()
        // Anything thrown while building the client or sending is reported as a network failure
        val result: NetworkResult<Unit> = try {
            val client = request.buildClient()
            client.submitRequest(request, includeRawResponse = false)
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
        // Callers see only success or the exception held in originalException; anything else the
        // Error carries is dropped here.
        return when (result) {
            is NetworkResult.Success -> Result.success(Unit)
            is NetworkResult.Error -> Result.failure(result.originalException)
        }
    }

    /**
     * The email string is passed on unchecked, so an empty or malformed address is sent as it is.
     */
    suspend fun createPrimaryEmail(email: String): Result<Unit> {
        val request = CreatePrimaryEmailRequest(UpdatePrimaryEmailRequestBody(email))
        // The request is given its body type before the client is built from it and the request is
        // sent.
        request.updateRequestType(UpdatePrimaryEmailRequestBody::class)
        // Anything thrown while building the client or sending is reported as a network failure
        val result: NetworkResult<Unit> = try {
            val client = request.buildClient()
            client.submitRequest(request, includeRawResponse = false)
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
        return when (result) {
            is NetworkResult.Success -> Result.success(Unit)
            is NetworkResult.Error -> Result.failure(result.originalException)
        }
    }

    /**
     * Same flow and body type as createPrimaryEmail; only the request class differs.
     */
    suspend fun updatePrimaryEmail(email: String): Result<Unit> {
        val request = UpdatePrimaryEmailRequest(UpdatePrimaryEmailRequestBody(email))
        request.updateRequestType(UpdatePrimaryEmailRequestBody::class)
        // Anything thrown while building the client or sending is reported as a network failure
        val result: NetworkResult<Unit> = try {
            val client = request.buildClient()
            client.submitRequest(request, includeRawResponse = false)
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
        return when (result) {
            is NetworkResult.Success -> Result.success(Unit)
            is NetworkResult.Error -> Result.failure(result.originalException)
        }
    }
}
