package com.brarario.feature.checkdeposit

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.brarario.core.contract.auth.AuthenticationProvider
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import com.dalvenia.mobilebanking.digital.TestAndroidKeyStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/**
 * The app (MainApplication from the manifest) against a fresh stand-in server, signed in as the
 * seed's alex.morgan through the app's own sign-in (Authentication.loginWithCredentials). The
 * server starts before the application is created (the app reads bank.server when it is built).
 */
abstract class DepositTestSupport {
    companion object {
        private lateinit var standIn: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestAndroidKeyStore.install()
            standIn = StandInServer.start(0)
            System.setProperty("bank.server", standIn.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            standIn.stop()
            System.clearProperty("bank.server")
        }
    }

    protected val server: StandInServer
        get() = standIn
    protected val app: Application
        get() = RuntimeEnvironment.getApplication()

    protected fun signIn() {
        val authentication = (app as AuthenticationProvider).getAuthentication()
        authentication.loginWithCredentials("alex.morgan", "Meadow#2024", false)
        waitUntil("sign-in") { authentication.isAuthenticated() }
    }

    /** Runs the main looper and waits (real time) until [condition] holds. */
    protected fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("Timed out waiting for $what")
    }

    /**
     * Runs an app call off the main thread while the main looper keeps running (the app's network
     * and auth code posts to the main thread), and returns its result.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    protected fun <T> await(what: String, call: suspend () -> T): T {
        val result: Deferred<T> = CoroutineScope(Dispatchers.IO).async { call() }
        waitUntil(what) { result.isCompleted }
        return result.getCompleted()
    }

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
