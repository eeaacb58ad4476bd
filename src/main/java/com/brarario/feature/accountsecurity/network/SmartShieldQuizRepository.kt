/*
 * Sends the three quiz calls (submit an answer, fetch the quiz, start the quiz) and turns each
 * outcome into a NetworkResult. Each method builds a fresh request object, builds a client from
 * it, runs the request on Dispatchers.IO and maps the response. A 2xx response gives Success; any
 * other status gives ServerResponseError with the body text; GlobalErrorException gives
 * GlobalError with its HTTP code; any other exception gives NetworkFailure with code 0. The
 * methods keep no shared state, so they can be called in any order.
 */
package com.brarario.feature.accountsecurity.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.accountsecurity.ui.fragments.smartshieldquiz.model.QuestionAnswer
import com.brarario.feature.accountsecurity.ui.fragments.smartshieldquiz.model.Quiz
import com.brarario.feature.accountsecurity.ui.fragments.smartshieldquiz.model.QuizStart
import util.DateComparisons
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SmartShieldQuizRepository {

    /**
     * Submits an answer through SmartShieldQuizAnswerPut. The Success result carries no payload,
     * only the HTTP status, so callers judge the outcome by the result type and its code.
     */
    suspend fun smartShieldQuizAnswerPut(answer: QuestionAnswer): NetworkResult<Unit> {
        val smartShieldQuizAnswerPutRequest = SmartShieldQuizAnswerPut(answer)
        // Runs before buildClient, which is called on this same request, so the body's class is
        // set on the request before the client is built.
        smartShieldQuizAnswerPutRequest.updateRequestType(QuestionAnswer::class)
        return try {
            // Called outside withContext, so it runs on the caller's dispatcher. Its failures
            // reach the outer catch and become NetworkFailure with code 0.
            val smartShieldQuizAnswerPutClient = smartShieldQuizAnswerPutRequest.buildClient()
            withContext(Dispatchers.IO) {
                try {
                    val smartShieldQuizAnswerPutRequestResponse = smartShieldQuizAnswerPutClient.executeRequest(smartShieldQuizAnswerPutRequest)
                    // A null body throws even on a 2xx status. The catch below turns it into
                    // NetworkFailure with code 0, so a success without a body is never reported as
                    // Success.
                    val smartShieldQuizAnswerPutResponseBody = smartShieldQuizAnswerPutRequestResponse.body
                        ?: throw RuntimeException("Null response body")
                    if (smartShieldQuizAnswerPutRequestResponse.isSuccessful) {
                        // The success body is never read, so it is closed here. The error branch
                        // uses string() instead, which reads the body and closes it.
                        smartShieldQuizAnswerPutResponseBody.close()
                        NetworkResult.Success(
                            Unit,
                            smartShieldQuizAnswerPutRequestResponse.code,
                            null
                        )
                    } else {
                        // For a non-2xx status, this keeps the raw body text and the response
                        // itself so callers can inspect the server's error. The code is the real
                        // HTTP status.
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(
                                smartShieldQuizAnswerPutResponseBody.string(),
                                smartShieldQuizAnswerPutRequestResponse
                            ),
                            smartShieldQuizAnswerPutRequestResponse.code
                        )
                    }
                } catch (e: GlobalErrorException) {
                    // The exception's error code, action code and button type are copied into
                    // GlobalError together with its own httpCode, so this case is not reported as
                    // a generic failure.
                    NetworkResult.Error(
                        NetworkException.GlobalError(
                            errorCode = e.errorCode,
                            actionCode = e.actionCode,
                            buttonType = e.buttonType
                        ), e.httpCode
                    )
                } catch (e: CancellationException) {
                    // Rethrown so that coroutine cancellation is not turned into an error result.
                    throw e
                } catch (e: Exception) {
                    // Any other failure, including the null-body RuntimeException, uses code 0 to
                    // mark that there is no usable HTTP status.
                    NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    /**
     * Fetches the quiz and decodes the response body into Quiz.
     */
    suspend fun smartShieldQuizRequest(): NetworkResult<Quiz> {
        val smartShieldQuizRequestRequest = SmartShieldQuizRequest()
        return try {
            val smartShieldQuizRequestClient = smartShieldQuizRequestRequest.buildClient()
            withContext(Dispatchers.IO) {
                try {
                    val smartShieldQuizRequestRequestResponse = smartShieldQuizRequestClient.executeRequest(smartShieldQuizRequestRequest)
                    val smartShieldQuizRequestResponseBody = smartShieldQuizRequestRequestResponse.body
                        ?: throw RuntimeException("Null response body")
                    if (smartShieldQuizRequestRequestResponse.isSuccessful) {
                        // Decodes with the Json instance returned by
                        // DateComparisons.createJson(false). If decoding throws, the catch turns
                        // it into NetworkFailure with code 0, even though the server answered with
                        // a 2xx.
                        NetworkResult.Success(
                            DateComparisons.createJson(false).decodeFromString(
                                Quiz.serializer(),
                                smartShieldQuizRequestResponseBody.string()
                            ),
                            smartShieldQuizRequestRequestResponse.code,
                            null
                        )
                    } else {
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(
                                smartShieldQuizRequestResponseBody.string(),
                                smartShieldQuizRequestRequestResponse
                            ),
                            smartShieldQuizRequestRequestResponse.code
                        )
                    }
                } catch (e: GlobalErrorException) {
                    NetworkResult.Error(
                        NetworkException.GlobalError(
                            errorCode = e.errorCode,
                            actionCode = e.actionCode,
                            buttonType = e.buttonType
                        ), e.httpCode
                    )
                } catch (e: Exception) {
                    NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    /**
     * Follows the same flow as the answer PUT, but sends a QuizStart through
     * SmartShieldQuizStartPut.
     */
    suspend fun smartShieldQuizStartPut(start: QuizStart): NetworkResult<Unit> {
        val smartShieldQuizStartPutRequest = SmartShieldQuizStartPut(start)
        smartShieldQuizStartPutRequest.updateRequestType(QuizStart::class)
        return try {
            val smartShieldQuizStartPutClient = smartShieldQuizStartPutRequest.buildClient()
            withContext(Dispatchers.IO) {
                try {
                    val smartShieldQuizStartPutRequestResponse = smartShieldQuizStartPutClient.executeRequest(smartShieldQuizStartPutRequest)
                    val smartShieldQuizStartPutResponseBody = smartShieldQuizStartPutRequestResponse.body
                        ?: throw RuntimeException("Null response body")
                    if (smartShieldQuizStartPutRequestResponse.isSuccessful) {
                        smartShieldQuizStartPutResponseBody.close()
                        NetworkResult.Success(
                            Unit,
                            smartShieldQuizStartPutRequestResponse.code,
                            null
                        )
                    } else {
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(
                                smartShieldQuizStartPutResponseBody.string(),
                                smartShieldQuizStartPutRequestResponse
                            ),
                            smartShieldQuizStartPutRequestResponse.code
                        )
                    }
                } catch (e: GlobalErrorException) {
                    NetworkResult.Error(
                        NetworkException.GlobalError(
                            errorCode = e.errorCode,
                            actionCode = e.actionCode,
                            buttonType = e.buttonType
                        ), e.httpCode
                    )
                } catch (e: Exception) {
                    NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }
}
