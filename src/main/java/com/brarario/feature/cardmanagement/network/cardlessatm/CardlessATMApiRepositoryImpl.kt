/*
 * Fetches the cardless ATM cards for an account and registers a QR code for a cardless ATM
 * withdrawal, returning each outcome as a NetworkResult. Both methods take the same path: build an
 * ApiRequest, build a client from it, execute it on Dispatchers.IO, then map the response. A
 * successful body is decoded with DateComparisons.createJson(false), a non-success status keeps
 * the body text in ServerResponseError, GlobalErrorException becomes GlobalError, and other
 * exceptions become NetworkFailure with httpCode 0. A CancellationException that reaches the outer
 * try is rethrown rather than wrapped.
 */
package com.brarario.feature.cardmanagement.network.cardlessatm

import util.DateComparisons
import app.requests.ApiRequest
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.cardmanagement.network.cardlessatm.models.CardLessATMCardDetail
import com.brarario.feature.cardmanagement.network.cardlessatm.models.CardlessATMCardsListRequest
import com.brarario.feature.cardmanagement.network.cardlessatm.models.CardlessATMQRCodeRegistration
import com.brarario.feature.cardmanagement.network.cardlessatm.models.CardlessATMQRCodeResponse
import com.brarario.feature.cardmanagement.network.cardlessatm.models.RegisterQRCodeCardlessATMRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer

/**
 * Has no fields, so each call builds its own request and client and calls share nothing.
 */
class CardlessATMApiRepositoryImpl : CardlessATMRepository {

    /**
     * The body is decoded as a JSON array; for example, an array of two card objects gives Success
     * with a list of two, and an empty array gives an empty list.
     */
    override suspend fun getCardlessATMCardsList(
        accountID: String,
        withdrawlFlag: Boolean
    ): NetworkResult<List<CardLessATMCardDetail>> {
        val request = CardlessATMCardsListRequest(accountID, withdrawlFlag)

        return try {
            // Runs on the caller's dispatcher, outside withContext, so any failure here is caught
            // by the outer handler and becomes NetworkFailure with httpCode 0.
            val client = request.buildClient()
            withContext(Dispatchers.IO) {
                try {
                    val response = client.executeRequest(request)

                    // The null check comes before the status check, so a response with no body
                    // becomes NetworkFailure with httpCode 0 through the generic catch, even when
                    // the status is an error status.
                    val contentValue = response.body ?: throw RuntimeException("Null response body")

                    if (response.isSuccessful) {
                        // A body that does not match the serializer throws here and becomes
                        // NetworkFailure with httpCode 0, so the success status code is lost.
                        val parsedData = DateComparisons.createJson(false).decodeFromString(
                            ListSerializer(CardLessATMCardDetail.serializer()),
                            contentValue.string()
                        )
                        NetworkResult.Success(
                            response = parsedData,
                            httpCode = response.code,
                            rawResponse = response
                        )
                    } else {
                        // For example, a 404 whose body is an error message gives Error with
                        // httpCode 404, and ServerResponseError holds that text and the raw
                        // response.
                        NetworkResult.Error(
                            httpCode = response.code,
                            originalException = NetworkException.ServerResponseError(
                                contentValue.string(),
                                response
                            )
                        )
                    }
                } catch (e: GlobalErrorException) {
                    // Keeps the exception's own httpCode rather than 0.
                    NetworkResult.Error(
                        httpCode = e.httpCode,
                        originalException = NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType)
                    )
                } catch (e: CancellationException) {
                    // This catch sits before the generic Exception catch because
                    // CancellationException is an Exception, so in the other order cancellation
                    // would be reported as a network failure.
                    throw e
                } catch (e: Exception) {
                    // httpCode 0 means no HTTP status was available.
                    NetworkResult.Error(
                        httpCode = 0,
                        originalException = NetworkException.NetworkFailure(e)
                    )
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(
                httpCode = 0,
                originalException = NetworkException.NetworkFailure(e)
            )
        }
    }

    override suspend fun registerQRCodeForCardlessATM(
        data: CardlessATMQRCodeRegistration
    ): NetworkResult<CardlessATMQRCodeResponse> {
        // The request is typed as ApiRequest so that updateRequestType can be called with the body
        // class before the client is built.
        val request: ApiRequest<CardlessATMQRCodeRegistration> = RegisterQRCodeCardlessATMRequest(data)
        request.updateRequestType(CardlessATMQRCodeRegistration::class)

        return try {
            val client = request.buildClient()
            withContext(Dispatchers.IO) {
                try {
                    val response = client.executeRequest(request)

                    val contentValue = response.body ?: throw RuntimeException("Null response body")

                    if (response.isSuccessful) {
                        // Decodes one object, not a list, unlike the card list call.
                        NetworkResult.Success(
                            response = DateComparisons.createJson(false).decodeFromString(
                                CardlessATMQRCodeResponse.serializer(),
                                contentValue.string()
                            ),
                            httpCode = response.code,
                            rawResponse = response
                        )
                    } else {
                        NetworkResult.Error(
                            httpCode = response.code,
                            originalException = NetworkException.ServerResponseError(
                                contentValue.string(),
                                response
                            )
                        )
                    }
                } catch (e: GlobalErrorException) {
                    NetworkResult.Error(
                        httpCode = e.httpCode,
                        originalException = NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType)
                    )
                } catch (e: Exception) {
                    NetworkResult.Error(
                        httpCode = 0,
                        originalException = NetworkException.NetworkFailure(e)
                    )
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(
                httpCode = 0,
                originalException = NetworkException.NetworkFailure(e)
            )
        }
    }
}
