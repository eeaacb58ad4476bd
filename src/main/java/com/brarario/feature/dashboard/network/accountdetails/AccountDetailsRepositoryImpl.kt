/*
 * Fetches account details, advisors, paged transactions and routing data, and posts a nickname.
 * Each of these five calls builds a request object, gets a client from it, runs the call on the IO
 * dispatcher and decodes the JSON body into a NetworkResult. All five map outcomes the same way: a
 * non-success status keeps the raw error text in ServerResponseError, a GlobalErrorException
 * becomes GlobalError with its own HTTP code, and any other exception becomes NetworkFailure with
 * code 0. A CancellationException that reaches the outer try is rethrown. getSSOToken instead asks
 * the SSO request factory for a SAML-based request and returns its URL, plus a risk header when
 * one is present.
 */
package com.brarario.feature.dashboard.network.accountdetails

import com.brarario.core.authnetwork.sso.SamlConnection
import com.brarario.core.authnetwork.sso.SSORequestFactory
import com.brarario.core.contract.accounts.models.Transaction
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.dashboard.network.model.AccountDetails
import com.brarario.feature.dashboard.network.model.Advisor
import com.brarario.feature.dashboard.network.model.NicknameBody
import com.brarario.feature.dashboard.network.model.NicknameResponse
import com.brarario.feature.dashboard.network.model.SSOAuthorizationData
import com.brarario.feature.dashboard.ui.routingdetails.model.AccountRoutingDataHolder
import util.DateComparisons
import network.sso.SsoNetworkRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer

/**
 * Holds no fields, so no state is shared between calls; every method builds a fresh request and
 * client.
 */
class AccountDetailsRepositoryImpl : AccountDetailsRepository {

    override suspend fun getAccountDetails(
        accountId: String
    ): NetworkResult<AccountDetails> {
        val apiRequest = GetAccountDetailsRequest(accountId)
        return try {
            // The client is built outside withContext, so a failure here skips the inner handlers
            // and is caught by the outer catch, still giving NetworkFailure with code 0.
            val okHttpClient = apiRequest.buildClient()
            withContext(Dispatchers.IO) {
                try {
                    val response = okHttpClient.executeRequest(apiRequest)
                    // A missing body throws here, and the generic catch below turns it into
                    // NetworkFailure with code 0, even when the status was a success.
                    val body = response.body ?: throw RuntimeException("Null response body")
                    if (response.isSuccessful) {
                        // The body is read once with string(). If decoding fails, the generic
                        // catch reports it as NetworkFailure with code 0, not as a server error.
                        val accountDetails = DateComparisons.createJson(false).decodeFromString(AccountDetails.serializer(), body.string())
                        NetworkResult.Success(accountDetails, response.code, null)
                    } else {
                        // On a non-success status the body is kept as raw text, not decoded, and
                        // is passed on together with the response and its status code.
                        val errorBody = body.string()
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(errorBody, response),
                            response.code
                        )
                    }
                } catch (globalError: GlobalErrorException) {
                    // This catch must stay before the generic Exception catch; otherwise a
                    // GlobalErrorException would become a plain NetworkFailure and lose its error,
                    // action and button codes. The result carries the exception's httpCode, not a
                    // response code.
                    NetworkResult.Error(
                        NetworkException.GlobalError(globalError.errorCode, globalError.actionCode, globalError.buttonType),
                        globalError.httpCode
                    )
                } catch (e: Exception) {
                    // Code 0 marks a result where no HTTP status from the server is reported.
                    NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller's coroutine propagates instead of being
            // returned as an Error result.
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    override suspend fun getAdvisoryDetails(): NetworkResult<List<Advisor>> {

        // Takes no parameters, so the request carries no account id.
        val apiRequest = GetAdvisorsRequest()
        return try {
            val okHttpClient = apiRequest.buildClient()
            withContext(Dispatchers.IO) {
                try {
                    val response = okHttpClient.executeRequest(apiRequest)
                    val body = response.body ?: throw RuntimeException("Null response body")
                    if (response.isSuccessful) {
                        // The body must be a JSON array; an empty array decodes to an empty list,
                        // which is still returned as Success.
                        val advisors = DateComparisons.createJson(false).decodeFromString(ListSerializer(Advisor.serializer()), body.string())
                        NetworkResult.Success(advisors, response.code, null)
                    } else {
                        val errorBody = body.string()
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(errorBody, response),
                            response.code
                        )
                    }
                } catch (globalError: GlobalErrorException) {
                    NetworkResult.Error(
                        NetworkException.GlobalError(globalError.errorCode, globalError.actionCode, globalError.buttonType),
                        globalError.httpCode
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

    override suspend fun getMoreTransactions(
        accountId: String,
        page: Int
    ): NetworkResult<List<Transaction>> {
        // The page number is sent as its decimal string, for example 3 becomes "3"; it is not
        // range-checked here.
        val apiRequest = GetTransactionsRequest(accountId, page.toString())
        return try {
            val okHttpClient = apiRequest.buildClient()
            withContext(Dispatchers.IO) {
                try {
                    val response = okHttpClient.executeRequest(apiRequest)
                    val body = response.body ?: throw RuntimeException("Null response body")
                    if (response.isSuccessful) {
                        val transactions = DateComparisons.createJson(false).decodeFromString(ListSerializer(Transaction.serializer()), body.string())
                        NetworkResult.Success(transactions, response.code, null)
                    } else {
                        val errorBody = body.string()
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(errorBody, response),
                            response.code
                        )
                    }
                } catch (globalError: GlobalErrorException) {
                    NetworkResult.Error(
                        NetworkException.GlobalError(globalError.errorCode, globalError.actionCode, globalError.buttonType),
                        globalError.httpCode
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

    override suspend fun getRoutingDetails(
        accountId: String,
        lastFour: String
    ): NetworkResult<AccountRoutingDataHolder> {
        // lastFour is passed through as given, with no length or format check in this method.
        val apiRequest = GetRoutingDetailsRequest(accountId, lastFour)
        return try {
            val okHttpClient = apiRequest.buildClient()
            withContext(Dispatchers.IO) {
                try {
                    val response = okHttpClient.executeRequest(apiRequest)
                    val body = response.body ?: throw RuntimeException("Null response body")

                    if (response.isSuccessful) {
                        val routingData = DateComparisons.createJson(false).decodeFromString(AccountRoutingDataHolder.serializer(), body.string())
                        NetworkResult.Success(routingData, response.code, null)
                    } else {
                        val errorBody = body.string()
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(errorBody, response),
                            response.code
                        )
                    }
                } catch (globalError: GlobalErrorException) {
                    NetworkResult.Error(
                        NetworkException.GlobalError(globalError.errorCode, globalError.actionCode, globalError.buttonType),
                        globalError.httpCode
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


    override suspend fun getSSOToken(parameters: MutableMap<String, String>): SSOAuthorizationData {
        val samlConnection = SamlConnection(parameters)
        // Unlike the other methods, this call does not switch to the IO dispatcher here and has no
        // try/catch, so any exception from the factory reaches the caller.
        val networkResult = SSORequestFactory().requestSSOAuthentication(samlConnection)

        return when (networkResult) {
            is NetworkResult.Success -> {
                // The cast expects the success payload to be an SsoNetworkRequest; any other type
                // throws ClassCastException, which this method does not catch.
                val ssoNetworkRequest = networkResult.response as SsoNetworkRequest
                // Takes the first extra header whose key equals "X-Risk-Authorization" exactly (a
                // case-sensitive match). If there is none, the key and value in the result are
                // both null.
                val header = ssoNetworkRequest.extraHeaders.firstOrNull() { it.key == "X-Risk-Authorization" }
                SSOAuthorizationData(ssoNetworkRequest.url, header?.key, header?.value)

            }
            is NetworkResult.Error -> {
                // On error, a request is built from the same SAML connection with a null second
                // argument, only to read its URL. The result therefore carries a URL but no
                // header.
                val ssoNetworkRequest = SsoNetworkRequest(samlConnection, null)
                SSOAuthorizationData(ssoNetworkRequest.url, null, null)
            }
        }

    }
    override suspend fun setAccountNickname(nickname: NicknameBody): NetworkResult<NicknameResponse> {
        val apiRequest = PostAccountNicknameRequest(nickname)
        // The body type is registered on the request before the client is built and the call runs.
        apiRequest.updateRequestType(NicknameBody::class)
        return try {
            val okHttpClient = apiRequest.buildClient()
            withContext(Dispatchers.IO) {
                try {
                    val response = okHttpClient.executeRequest(apiRequest)
                    val body = response.body ?: throw RuntimeException("Null response body")
                    if (response.isSuccessful) {
                        val nicknameResponse = DateComparisons.createJson(false).decodeFromString(NicknameResponse.serializer(), body.string())
                        // The decoded response is wrapped with the HTTP status and a null third
                        // argument, like every other Success in this class.
                        NetworkResult.Success(
                            nicknameResponse,
                            response.code,
                            null
                        )

                    } else {
                        val errorBody = body.string()
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(errorBody, response),
                            response.code
                        )
                    }
                } catch (globalError: GlobalErrorException) {
                    NetworkResult.Error(
                        NetworkException.GlobalError(globalError.errorCode, globalError.actionCode, globalError.buttonType),
                        globalError.httpCode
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
