package com.brarario.core.authnetwork.okhttp

import com.dalvenia.mobilebanking.digital.MainApplication
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.auth.model.DataRefreshConfig
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Intercepts calls to a server to determine if we need to refresh data or not
 *
 * @property application - the Main Application Object we use to get to auth data.
 */
class DataRefreshInterceptor (application: MainApplication) : Interceptor {

    /**
     * Held as AuthApplication; the constructor only accepts MainApplication, so the casts below
     * always succeed.
     */
    private val application: AuthApplication = application

    private val activityRefreshConfigs = listOf(
        DataRefreshConfig("PUT", "/move-money-bff/activity"),
        DataRefreshConfig("POST", "/move-money-bff/activity"),
        DataRefreshConfig("DELETE", "/move-money-bff/activity"),
        DataRefreshConfig("POST", "/zelle-bff/payment"),
        DataRefreshConfig("PUT", "/zelle-bff/payment/request/accept"),
        DataRefreshConfig("PUT", "/profile-bff/greeting"),
        DataRefreshConfig("POST", "/move-money-rdc/checkIFA")
    )

    // The API gateway and the sign-in server as the app's config routes them (with bank.server set,
    // both are 127.0.0.1 and the sign-in server's paths begin with /sso).
    private val api = application.appConfig.baseUrl.toHttpUrl()
    private val sso = application.appConfig.ftbServiceIssuer.toHttpUrl()

    private val cacheClearConfigs = listOf(
        DataRefreshConfig("DELETE", api.encodedPath.trimEnd('/') + "/as/revoke_token.oauth2", partialHost = api.host),
        DataRefreshConfig("POST", sso.encodedPath.trimEnd('/') + "/as/revoke_token.oauth2", partialHost = sso.host),
        DataRefreshConfig("GET", sso.encodedPath.trimEnd('/') + "/as/authorization.oauth2", partialHost = sso.host, query = "client_id=${application.appConfig.clientId}")
    )

    private val balanceRefreshConfigs = listOf(
        DataRefreshConfig("POST", "/goal-bff/goal"),
        DataRefreshConfig("DELETE", pathPrefix = "/goal-bff/goal"),
        DataRefreshConfig("POST", "/move-money-bff/billpay/addpayee"),
        DataRefreshConfig("DELETE", "/move-money-bff/billpay/deletepayee"),
        DataRefreshConfig("POST", "/move-money-bff/externaltransfer/addAccount"),
        DataRefreshConfig("DELETE", "/move-money-bff/externaltransfer/deleteAccount"),
        DataRefreshConfig("POST", "/move-money-bff/externaltransfer/verifyTrialDeposits")
    )

    /**
     * Clears the dashboard and session cache for matching auth requests, and after a successful
     * matching request refreshes the dashboard and loads actors
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val method = originalRequest.method
        val encodedPath = originalRequest.url.encodedPath
        val host = originalRequest.url.host
        val queryName = originalRequest.url.query

        // Runs before the request is sent, so the caches are cleared even if the call later fails.
        // Every matching config clears again, since there is no early exit.
        cacheClearConfigs.forEach { config ->
            if (config.isMatch(method, encodedPath, host, queryName)) {
                (application as MainApplication).dashboardProvider.clear()
                application.sessionCache.clearCache()
            }
        }

        val response = chain.proceed(originalRequest)
        // Only exactly 200 triggers a refresh; other 2xx codes such as 201 or 204 do not.
        val shouldRefresh = response.code == 200

        if(shouldRefresh) {
            val requestEncodedPath = originalRequest.url.encodedPath
            // The query is passed as null, so these configs match on method, path and host alone.
            val shouldRefreshBalance = balanceRefreshConfigs.firstOrNull { config ->
                return@firstOrNull config.isMatch(method, requestEncodedPath, host, null)
            } != null

            val shouldRefreshActivity = activityRefreshConfigs.firstOrNull { config ->
                return@firstOrNull config.isMatch(method, requestEncodedPath, host, null)
            }


            // If a balance config matched, loadActors gets false as its second argument. If only
            // an activity config matched, it gets true.
            if ((shouldRefreshBalance || shouldRefreshActivity != null)) {
                (application as MainApplication).dashboardProvider.refresh { success ->
                    application.sessionCache.loadActors(success, !shouldRefreshBalance)
                }
            }
        }

        return response
    }
}
