package com.brarario.feature.dashboard

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import com.brarario.core.contract.auth.AuthenticationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import com.dalvenia.mobilebanking.digital.TestAndroidKeyStore
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/**
 * The app (MainApplication from the manifest) against a fresh stand-in server per test class
 * (started before the app is created, as the login tests do), signed in as the seed's
 * alex.morgan through the app's own sign-in. Shared by the accounts, profile and alerts tests.
 */
abstract class AccountsTestSupport {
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

    /** Waits for [data] to hold a value that passes [accept], and returns it. */
    protected fun <T> awaitValue(what: String, data: LiveData<T>, accept: (T) -> Boolean = { true }): T {
        waitUntil(what) { data.value?.let(accept) == true }
        return data.value!!
    }

    /** Runs a repository call off the main thread while the main looper keeps running. */
    @OptIn(ExperimentalCoroutinesApi::class)
    protected fun <T> await(what: String, call: suspend () -> T): T {
        val result: Deferred<T> = CoroutineScope(Dispatchers.IO).async { call() }
        waitUntil(what) { result.isCompleted }
        return result.getCompleted()
    }

    /** The stand-in server's requests so far ("METHOD /path?query -> status"). */
    protected fun serverRequests(): List<String> = server!!.requests()

    companion object {
        private var server: StandInServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            TestAndroidKeyStore.install()
            server = StandInServer.start(0).also { System.setProperty("bank.server", it.url()) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server?.stop()
            System.clearProperty("bank.server")
        }

        /** alex.morgan's Essential Checking, Rainy Day Fund savings and Cash Rewards Visa. */
        const val CHECKING = "8d41c07e2a"
        const val SAVINGS = "b62f9e1370"
        const val CREDIT_CARD = "e09a7c5d21"
    }
}
