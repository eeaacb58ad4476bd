package com.brarario.feature.checkdeposit

import com.brarario.core.contract.auth.AuthenticationProvider
import com.brarario.feature.dashboard.AccountsTestSupport
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import org.junit.Assert.assertTrue

/** AccountsTestSupport for the deposit, locations, open account and direct deposit tests, with GETs on the stand-in's API. */
abstract class DepositTestSupport : AccountsTestSupport() {
    /** A GET on the stand-in's API host with the signed-in user's token, as JSON text. */
    protected fun apiGet(path: String): String {
        val token = (app as AuthenticationProvider).getAuthentication().getAccessToken()
        val response = HttpClient.newHttpClient().send(
            HttpRequest.newBuilder(URI.create(server.url() + path)).header("Authorization", "Bearer $token").build(),
            HttpResponse.BodyHandlers.ofString()
        )
        assertTrue(response.body(), response.statusCode() == 200)
        return response.body()
    }
}
