/*
 * Fetches the terms and conditions as a raw response body wrapped in a NetworkResult, building a
 * client from a new request on each call.
 */
package com.brarario.feature.zelle.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.submitRequest
import com.brarario.feature.zelle.model.network.TermsAndConditionsNetworkRequest
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

class TermsAndConditionsRepository {

    suspend fun getTermsAndConditions(): NetworkResult<ResponseBody> {
        val request = TermsAndConditionsNetworkRequest()
        return try {
            val client: OkHttpClient = buildClient(request = request)
            // The raw response body is returned without deserialization
            client.submitRequest<ResponseBody>(request)
        } catch (e: Exception) {
            // Any exception from building the client or submitting becomes a NetworkFailure error,
            // so callers get a result instead of a throw.
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }
}
