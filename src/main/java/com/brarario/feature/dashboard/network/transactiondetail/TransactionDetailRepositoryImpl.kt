/*
 * Fetches a transaction's image data by building a GetTransactionDetailsRequest and its client,
 * then running the call on the IO dispatcher. Every outcome becomes a NetworkResult instead of a
 * thrown exception. A successful body is decoded into ViewImageItem, and a non-success status
 * keeps the raw body text and the response. A GlobalErrorException keeps its codes and HTTP code,
 * and any other exception becomes NetworkFailure with code 0.
 */
package com.brarario.feature.dashboard.network.transactiondetail

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.dashboard.network.model.ViewImageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.DateComparisons

class TransactionDetailRepositoryImpl : TransactionDetailRepository {

    override suspend fun getTransactionCheckImage(
        transactionId: String,
        accountId: String,
        cycleDate: String
    ): NetworkResult<ViewImageItem> {

        val transactionDetailsRequest = GetTransactionDetailsRequest(
            transactionId = transactionId,
            accountId = accountId,
            cycleDate = cycleDate
        )
        // The outer try covers buildClient, which runs on the caller's dispatcher before the
        // switch to IO.
        return try {
            val okHttpClient = transactionDetailsRequest.buildClient()
            withContext(Dispatchers.IO) {
                try {
                    val response = okHttpClient.executeRequest(transactionDetailsRequest)
                    // A missing body is thrown here and caught below as NetworkFailure with code
                    // 0, even when the status was an error.
                    val responseBody = response.body ?: throw RuntimeException("Null response body")
                    if (response.isSuccessful) {
                        // The body is read once in each branch. A decoding failure here also falls
                        // through to the NetworkFailure catch.
                        NetworkResult.Success(
                            DateComparisons.createJson(false)
                                .decodeFromString(responseBody.string()),
                            response.code,
                            null
                        )
                    } else {
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(
                                responseBody.string(),
                                response
                            ),
                            response.code
                        )
                    }
                } catch (exception: GlobalErrorException) {
                    // This catch comes before the general one, so its error code, action code and
                    // button type reach the result.
                    NetworkResult.Error(
                        NetworkException.GlobalError(
                            errorCode = exception.errorCode,
                            actionCode = exception.actionCode,
                            buttonType = exception.buttonType
                        ), exception.httpCode
                    )
                }  catch (e: Exception) {
                    NetworkResult.Error(
                        NetworkException.NetworkFailure(e),
                        0
                    )
                }
            }
        } catch (e: Exception) {
            NetworkResult.Error(
                NetworkException.NetworkFailure(e),
                0
            )
        }
    }
}
