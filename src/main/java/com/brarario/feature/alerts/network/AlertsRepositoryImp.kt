/*
 * Implements AlertsRepository by turning each call into a request object, building a client for it
 * with buildClient and sending it with submitRequest, or with submitJsonRequest when the call
 * carries a payload object. Each public repository method catches any Exception thrown inside its
 * try block and returns it as NetworkResult.Error wrapping NetworkFailure with code 0, so callers
 * receive a result instead of an exception. Payload-carrying methods first call updateRequestType
 * with the payload's class, then build and send. callSSOCookieForWebView builds on
 * ssoCookieForWebview: it asks for the raw response, then extracts the set-cookie header carrying
 * QUICK_TOKEN as an HttpCookie.
 */
package com.brarario.feature.alerts.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.submitJsonRequest
import com.brarario.core.network.extensions.submitRequest
import com.brarario.feature.alerts.network.model.AccountGroupName
import com.brarario.feature.alerts.network.model.AlertSubscriptionsResponse
import com.brarario.feature.alerts.network.model.Alerts
import com.brarario.feature.alerts.network.model.AlertsCount
import com.brarario.feature.alerts.network.model.AmountAlert
import com.brarario.feature.alerts.network.model.AutoSubscribeAlert
import com.brarario.feature.alerts.network.model.BillPayAlert
import com.brarario.feature.alerts.network.model.GenericActionableAlert
import com.brarario.feature.alerts.network.model.MultipleChoiceAlert
import com.brarario.feature.alerts.network.model.PaymentDueResponse
import com.brarario.feature.alerts.network.model.SaveContactMethodRequest
import com.brarario.feature.alerts.network.model.TakeAlertAction
import com.brarario.feature.alerts.network.model.TimeDaysAlert
import com.brarario.feature.alerts.network.model.TimeDetailAlert
import com.brarario.feature.alerts.requests.ContactMethodsRequest
import com.brarario.feature.alerts.requests.GetAlertSubscriptionsRequest
import com.brarario.feature.alerts.requests.GetAlertsRequest
import com.brarario.feature.alerts.requests.GetUnReadAlertsRequest
import com.brarario.feature.alerts.requests.MarkAlertReadRequest
import com.brarario.feature.alerts.requests.PaymentDueRequest
import com.brarario.feature.alerts.requests.SSOCookieForWebViewRequest
import com.brarario.feature.alerts.requests.SaveAmountSubscriptionRequest
import com.brarario.feature.alerts.requests.SaveAutoSubscribeAlertSubscriptionRequest
import com.brarario.feature.alerts.requests.SaveBillPayOrInformationSubscriptionRequest
import com.brarario.feature.alerts.requests.SaveGenericOrDocumentSubscriptionRequest
import com.brarario.feature.alerts.requests.SaveMultipleChoiceSubscriptionRequest
import com.brarario.feature.alerts.requests.SaveTimeDaysSubscriptionRequest
import com.brarario.feature.alerts.requests.SaveTimeDetailSubscriptionRequest
import com.brarario.feature.alerts.requests.TakeActionOnAlertRequest
import java.io.StringReader
import java.net.HttpCookie
import java.net.HttpURLConnection
import java.util.Properties

/**
 * Holds no per-instance state, so one instance can serve any number of calls; the only shared
 * values are the two constants below.
 */
class AlertsRepositoryImp : AlertsRepository {

    companion object {
        /**
         * Header name whose values are read from the raw SSO response; every value under this name
         * is checked, not just the first.
         */
        private const val SET_COOKIE_HEADER_KEY = "set-cookie"
        /**
         * Key looked for after parsing each set-cookie value with Properties; only a header whose
         * parsed keys include it is returned.
         */
        private const val QUICK_TOKEN_COOKIE_NAME = "QUICK_TOKEN"
    }

    /**
     * Takes the plain submitRequest path because there is no payload; the response body is decoded
     * into Alerts.
     */
    override suspend fun getAlerts(): NetworkResult<Alerts> {
        val request = GetAlertsRequest()
        return try {
            val client = buildClient(request)
            submitRequest(client, request)
        } catch (e: Exception) {
            // A failure from buildClient or submitRequest is returned, not rethrown, with 0 in
            // place of an HTTP status.
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    /**
     * Same flow as getAlerts, decoding the response into AlertsCount.
     */
    override suspend fun getUnReadAlerts(): NetworkResult<AlertsCount> {
        val request = GetUnReadAlertsRequest()
        return try {
            val client = buildClient(request)
            submitRequest(client, request)
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    /**
     * alertId is handed to the request unchanged; an empty or unknown id is not checked here.
     */
    override suspend fun markAlertRead(alertId: String): NetworkResult<Unit> {
        val request = MarkAlertReadRequest(alertId)
        return try {
            val client = buildClient(request)
            submitRequest(client, request)
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    override suspend fun takeActionOnAlert(action: TakeAlertAction): NetworkResult<Unit> {
        val request = TakeActionOnAlertRequest(action)
        // This runs outside the try, so anything it throws reaches the caller rather than becoming
        // a NetworkResult.Error.
        request.updateRequestType(TakeAlertAction::class)
        return try {
            val client = buildClient(request)
            // submitJsonRequest is used wherever a payload object was given to the request, as in
            // all the save methods below.
            submitJsonRequest(client, request)
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    /**
     * Each save method follows this pattern, differing only in the request type and the payload
     * class passed to updateRequestType.
     */
    override suspend fun saveAmountSubscription(alert: AmountAlert): NetworkResult<Unit> {
        val request = SaveAmountSubscriptionRequest(alert)
        request.updateRequestType(AmountAlert::class)
        return try {
            val client = buildClient(request)
            submitJsonRequest(client, request)
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    override suspend fun getAlertSubscriptions(): NetworkResult<AlertSubscriptionsResponse> {
        val request = GetAlertSubscriptionsRequest()
        return try {
            val client = buildClient(request)
            submitRequest(client, request)
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    override suspend fun saveAutoSubscribeAlertSub(alert: AutoSubscribeAlert): NetworkResult<Unit> {
        val request = SaveAutoSubscribeAlertSubscriptionRequest(alert)
        request.updateRequestType(AutoSubscribeAlert::class)
        return try {
            val client = buildClient(request)
            submitJsonRequest(client, request)
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    override suspend fun saveBillPayOrInformationSub(alert: BillPayAlert): NetworkResult<Unit> {
        val request = SaveBillPayOrInformationSubscriptionRequest(alert)
        request.updateRequestType(BillPayAlert::class)
        return try {
            val client = buildClient(request)
            submitJsonRequest(client, request)
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    /**
     * The parameter is itself a request model, so its class, not an alert class, is registered as
     * the request type.
     */
    override suspend fun saveContactMethods(alert: SaveContactMethodRequest): NetworkResult<Unit> {
        val request = ContactMethodsRequest(alert)
        request.updateRequestType(SaveContactMethodRequest::class)
        return try {
            val client = buildClient(request)
            submitJsonRequest(client, request)
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    override suspend fun saveGenericOrDocumentSub(alert: GenericActionableAlert): NetworkResult<Unit> {
        val request = SaveGenericOrDocumentSubscriptionRequest(alert)
        request.updateRequestType(GenericActionableAlert::class)
        return try {
            val client = buildClient(request)
            submitJsonRequest(client, request)
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    override suspend fun saveMultipleChoiceSubscription(alert: MultipleChoiceAlert): NetworkResult<Unit> {
        val request = SaveMultipleChoiceSubscriptionRequest(alert)
        request.updateRequestType(MultipleChoiceAlert::class)
        return try {
            val client = buildClient(request)
            submitJsonRequest(client, request)
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    override suspend fun saveTimeDaysSubscription(alert: TimeDaysAlert): NetworkResult<Unit> {
        val request = SaveTimeDaysSubscriptionRequest(alert)
        request.updateRequestType(TimeDaysAlert::class)
        return try {
            val client = buildClient(request)
            submitJsonRequest(client, request)
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    override suspend fun saveTimeDetailSubscription(alert: TimeDetailAlert): NetworkResult<Unit> {
        val request = SaveTimeDetailSubscriptionRequest(alert)
        request.updateRequestType(TimeDetailAlert::class)
        return try {
            val client = buildClient(request)
            submitJsonRequest(client, request)
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    /**
     * The only payload-carrying call here that returns data; the response is decoded into
     * PaymentDueResponse.
     */
    override suspend fun getPaymentDueAlert(alert: AccountGroupName): NetworkResult<PaymentDueResponse> {
        val request = PaymentDueRequest(alert)
        request.updateRequestType(AccountGroupName::class)
        return try {
            val client = buildClient(request)
            submitJsonRequest(client, request)
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    /**
     * Returns NetworkResult<String>, but its main consumer is callSSOCookieForWebView, which
     * ignores the body and works on the raw headers.
     */
    override suspend fun ssoCookieForWebview(): NetworkResult<String> {
        val request = SSOCookieForWebViewRequest()
        return try {
            val client = buildClient(request)
            // callSSOCookieForWebView reads the cookie from the raw response's headers.
            submitRequest(client, request, includeRawResponse = true)
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    /**
     * Yields Success only when a QUICK_TOKEN cookie is found; a successful call with no raw
     * response, no set-cookie header or no matching header becomes Error keeping the SSO call's
     * httpCode, and an Error from the SSO call is passed on with its exception and code.
     */
    suspend fun callSSOCookieForWebView(): NetworkResult<HttpCookie> {
        val result = ssoCookieForWebview()
        return when (result) {
            is NetworkResult.Success -> {
                // Any null in the chain, such as a missing rawResponse or headers, makes
                // quickTokenCookie null and leads to the Error branch.
                val quickTokenCookie = result.rawResponse?.headers
                    // Combine all set-cookie like headers
                    ?.values(SET_COOKIE_HEADER_KEY)
                    // Parse strings into key value pairs for easy searching if they contain the value we need
                    ?.map {
                        val properties = Properties()
                        // Properties.load splits each line at the first '=', ':' or whitespace, so
                        // "QUICK_TOKEN=abc; Path=/" gives key QUICK_TOKEN with value "abc;
                        // Path=/", while "SID=x; QUICK_TOKEN=y" gives only key SID and is later
                        // dropped.
                        properties.load(StringReader(it))
                        // The original string is kept next to its parsed form because Properties
                        // only serves the match and may unescape backslashes; HttpCookie.parse
                        // gets the untouched header.
                        it to properties
                    }
                    // Remove cookies that do not contain the value we need
                    ?.filter {
                        // Only the key is tested; an empty token value such as "QUICK_TOKEN="
                        // still passes.
                        it.second.containsKey(QUICK_TOKEN_COOKIE_NAME)
                    }
                    // Get the first cookie
                    ?.firstNotNullOfOrNull {
                        // Header strings are never null, so this returns the first matching header
                        // in the order the headers were received.
                        it.first
                    }
                    // Parse the cookie header into an HttpCookie class
                    ?.let {
                        // HttpCookie.parse throws IllegalArgumentException on a malformed header,
                        // and Properties.load can throw on a bad escape; neither is caught in this
                        // method.
                        HttpCookie.parse(it)
                    }
                    ?.firstOrNull()

                // Null also covers parse returning an empty list.
                if (quickTokenCookie != null) {
                    // The code is fixed at HTTP_OK (200) instead of the SSO response's actual
                    // code.
                    NetworkResult.Success(
                        quickTokenCookie,
                        HttpURLConnection.HTTP_OK,
                        null,
                    )
                } else {
                    // The message names QUICK_TOKEN directly, while the lookup itself uses
                    // QUICK_TOKEN_COOKIE_NAME.
                    NetworkResult.Error(
                        NetworkException.NetworkFailure(
                            Exception("Error parsing QUICK_TOKEN cookie from SSO response")
                        ),
                        result.httpCode
                    )
                }
            }

            is NetworkResult.Error -> {
                // Rebuilt rather than returned as is because the success type changes from String
                // to HttpCookie.
                NetworkResult.Error(result.originalException, result.httpCode)
            }
        }
    }

}
