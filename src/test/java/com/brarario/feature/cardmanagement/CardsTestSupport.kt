package com.brarario.feature.cardmanagement

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import java.time.Duration
import com.brarario.core.contract.auth.AuthenticationProvider
import com.brarario.feature.featureflags.FFLDManager
import com.dalvenia.mobilebanking.digital.TestAndroidKeyStore
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer

/**
 * The app (MainApplication from the manifest) against a stand-in server started for the test class
 * (before the app is created), signed in as the seed's alex.morgan through the app's own sign-in.
 * Shared by the cards, balance transfer and savings goals tests.
 */
@Config(sdk = [35])
abstract class CardsTestSupport {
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

    /** Runs the main looper, its clock keeping pace with real time, until [condition] holds. */
    protected fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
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

    companion object {
        lateinit var server: StandInServer

        /** Before the application is created: it reads the bank.server setting. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestAndroidKeyStore.install()
            server = StandInServer.start(0)
            System.setProperty("bank.server", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("bank.server")
        }

        /** alex.morgan's Essential Checking (a debit card) and Cash Rewards Visa (a credit card). */
        const val CHECKING = "8d41c07e2a"
        const val SAVINGS = "b62f9e1370"
        const val CREDIT_CARD = "e09a7c5d21"
    }
}
