package com.brarario.core

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import com.brarario.core.contract.auth.AuthenticationProvider
import com.brarario.feature.featureflags.FFLDManager
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer

/**
 * The app's sign-in and network client (CoreTestApplication) against a stand-in server started for the
 * test class, signed in as the seed's alex.morgan through the app's own sign-in.
 */
@Config(application = CoreTestApplication::class, sdk = [35])
abstract class CoreTestSupport {
    protected val app: Application
        get() = RuntimeEnvironment.getApplication()

    @After
    fun stopFlags() {
        FFLDManager.destroy()
    }

    protected fun signIn() {
        val authentication = (app as AuthenticationProvider).getAuthentication()
        authentication.loginWithCredentials("alex.morgan", "Meadow#2024", false)
        waitUntil("sign-in") { authentication.isAuthenticated() }
    }

    /** A POST to one of the stand-in server's own /standin routes (test set-up, not the app). */
    protected fun standIn(path: String, json: String): String {
        val request = HttpRequest.newBuilder(URI.create(server.url().trimEnd('/') + path))
            .header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString(json)).build()
        val response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString())
        check(response.statusCode() == 200) { "$path: ${response.statusCode()} ${response.body()}" }
        return response.body()
    }

    /** Runs the main looper and waits (real time) until [condition] holds. */
    protected fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("Timed out waiting for $what")
    }

    /** Waits for [data] to hold a value that passes [accept], and returns it. */
    protected fun <T> awaitValue(what: String, data: LiveData<T>, accept: (T) -> Boolean = { true }): T {
        waitUntil(what) { data.value?.let(accept) == true }
        return data.value!!
    }

    /**
     * Runs a repository call off the main thread, as the app's view models do, while the main looper
     * keeps running (the sign-in's token lookup may post to it).
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    protected fun <T> await(what: String, call: suspend () -> T): T {
        val result: Deferred<T> = CoroutineScope(Dispatchers.IO).async { call() }
        waitUntil(what) { result.isCompleted }
        return result.getCompleted()
    }

    companion object {
        lateinit var server: StandInServer

        /** Before the application is created: it reads the bank.server setting. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(0)
            System.setProperty("bank.server", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("bank.server")
        }
    }
}
