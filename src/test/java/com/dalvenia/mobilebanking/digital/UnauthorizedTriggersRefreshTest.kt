package com.dalvenia.mobilebanking.digital

import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.network.model.NetworkResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread

/**
 * The session on the API calls: an access token close to its expiry is refreshed (refresh_token
 * grant) before the call goes out, and when the server answers 401 (the tokens are no longer
 * accepted) the refresh is refused and the session ends, so the user signs in again.
 */
@RunWith(RobolectricTestRunner::class)
class UnauthorizedTriggersRefreshTest : StandInServerSupport() {
    companion object {
        private const val TOKEN_SECONDS = 120

        /** In place of StandInServerSupport's (which stops it). */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Tokens that live 2 minutes are inside the app's 5-minute refresh window from the start.
            server = LoginTestSupport.startServer(
                flags = mapOf("digital-client-token-refresh-enabled" to true),
                accessTokenSeconds = TOKEN_SECONDS,
            )
        }
    }

    private fun signIn() {
        val welcome = LoginTestSupport.launchWelcome().get()
        LoginTestSupport.signIn(LoginTestSupport.loginFragment(welcome), LoginTestSupport.USER, LoginTestSupport.PASSWORD)
        LoginTestSupport.waitFor("the sign-in") { shadowOf(welcome).nextStartedActivity != null }
    }

    /** Loads the dashboard through the app's dashboard provider, off the main thread. */
    private fun fetchDashboard(): NetworkResult<*> {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val result = AtomicReference<NetworkResult<*>>()
        thread { result.set(runBlocking { app.getDashboardProvider().fetchDashboard() }) }
        LoginTestSupport.waitFor("the dashboard call") { result.get() != null }
        return result.get()
    }

    private fun tokenCalls() = server.requests().count { it.contains("/as/token.oauth2") }

    @Test
    fun tokenNearExpiryIsRefreshedBeforeTheCall() {
        signIn()
        val tokenCallsAfterSignIn = tokenCalls()

        val result = fetchDashboard()

        assertTrue(server.requests().toString(), tokenCalls() > tokenCallsAfterSignIn)
        assertTrue(result.toString(), result is NetworkResult.Success)
    }

    @Test
    fun unauthorizedCallEndsTheSession() {
        signIn()
        val authentication = (RuntimeEnvironment.getApplication() as AuthApplication).getAuthentication()
        assertTrue(authentication.isAuthenticated())
        // Past the refresh token's lifetime (8 hours) on the server: the refresh is refused and the
        // call is answered 401.
        server.advanceClock(40_000)
        try {
            val result = fetchDashboard()

            assertTrue(result.toString(), result is NetworkResult.Error)
            assertTrue(server.requests().toString(), server.requests().any { it.contains("/dashboard-bff") && it.endsWith("-> 401") })
            LoginTestSupport.waitFor("the session to end") { !authentication.isAuthenticated() }
            assertFalse(authentication.isAuthenticated())
        } finally {
            server.advanceClock(-40_000)
        }
    }
}
