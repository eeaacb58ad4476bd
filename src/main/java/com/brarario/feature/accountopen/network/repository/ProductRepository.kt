/*
 * Downloads disclosure files and the product catalog from environment.contentUrl and turns the
 * outcome of each call into a NetworkResult. Both methods follow the same path on the IO
 * dispatcher: build a request, build its client, execute it, then map a successful response to
 * Success and any other status to ServerResponseError carrying the body text. A
 * GlobalErrorException becomes a GlobalError result with its own HTTP code, and any other
 * exception caught becomes NetworkFailure with code 0.
 */
package com.brarario.feature.accountopen.network.repository

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.accountopen.models.account.Product
import com.brarario.feature.accountopen.network.requests.DisclosureDownloadRequest
import com.brarario.feature.accountopen.network.requests.ProductsCatalogRequest
import com.brarario.feature.accountopen.util.Environment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import okhttp3.ResponseBody
import util.DateComparisons.createJson

/**
 * Handles fetching of files for the product catalog, as well
 * as downloading of disclosures.
 */
internal class ProductRepository(private val environment: Environment) : ProductDataSource {

    /*
        region DataSource Implementation
     */

    override suspend fun fetchDisclosures(path: String): NetworkResult<ResponseBody> {
        return withContext(Dispatchers.IO) {
            // The request is built outside both try blocks, so an exception from its constructor
            // leaves the method instead of becoming a NetworkResult.
            val request = DisclosureDownloadRequest(environment.contentUrl, path)

            try {
                // A failure while building the client falls to the outer catch and becomes
                // NetworkFailure with code 0.
                val client = request.buildClient()
                withContext(Dispatchers.IO) {
                    try {
                        val response = client.executeRequest(request)
                        // The null check runs before isSuccessful, so a missing body yields
                        // NetworkFailure with code 0 even for an error status, because this
                        // RuntimeException is caught below.
                        val body = response.body ?: throw RuntimeException("Null response body")
                        if (response.isSuccessful) {
                            // The body is returned unread, so the caller must read and close it.
                            NetworkResult.Success(body, response.code, null)
                        } else {
                            // Reading the body as text consumes it, and that text is stored in
                            // ServerResponseError together with the response.
                            val responseBody = body.string()
                            NetworkResult.Error(NetworkException.ServerResponseError(responseBody, response), response.code)
                        }
                    } catch (globalError: GlobalErrorException) {
                        // This handler sits ahead of the general one, so the caller gets the
                        // error, action and button values with the exception's HTTP code rather
                        // than 0.
                        NetworkResult.Error(NetworkException.GlobalError(globalError.errorCode, globalError.actionCode, globalError.buttonType), globalError.httpCode)
                    } catch (e: Exception) {
                        NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
                    }
                }
            } catch (e: Exception) {
                NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
            }
        }
    }

    override suspend fun fetchProductsFile(): NetworkResult<List<Product>> {
        return withContext(Dispatchers.IO) {
            val request = ProductsCatalogRequest(environment.contentUrl)

            try {
                val client = request.buildClient()
                withContext(Dispatchers.IO) {
                    try {
                        val response = client.executeRequest(request)
                        val body = response.body ?: throw RuntimeException("Null response body")
                        if (response.isSuccessful) {
                            // If decoding fails, the exception is caught below and reported as
                            // NetworkFailure with code 0, even though the HTTP status was
                            // successful.
                            val result = createJson(false).decodeFromString(ListSerializer(Product.serializer()), body.string())
                            NetworkResult.Success(result, response.code, null)
                        } else {
                            val responseBody = body.string()
                            NetworkResult.Error(NetworkException.ServerResponseError(responseBody, response), response.code)
                        }
                    } catch (globalError: GlobalErrorException) {
                        NetworkResult.Error(NetworkException.GlobalError(globalError.errorCode, globalError.actionCode, globalError.buttonType), globalError.httpCode)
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
