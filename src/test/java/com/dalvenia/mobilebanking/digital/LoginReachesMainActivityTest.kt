package com.dalvenia.mobilebanking.digital

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Signing in with a seeded user on the login screen opens MainActivity. */
@RunWith(RobolectricTestRunner::class)
class LoginReachesMainActivityTest : StandInServerSupport() {
    @Test
    fun seededUserReachesMainActivity() {
        val welcome = LoginTestSupport.launchWelcome().get()
        LoginTestSupport.signIn(LoginTestSupport.loginFragment(welcome), LoginTestSupport.USER, LoginTestSupport.PASSWORD)

        var next: android.content.Intent? = null
        LoginTestSupport.waitFor("MainActivity to start") {
            next = shadowOf(welcome).nextStartedActivity
            next != null
        }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // The sign-in went to the stand-in's token endpoint and got tokens.
        assert(server.requests().any { it.startsWith("POST /sso/as/token.oauth2") && it.endsWith("-> 200") }) {
            server.requests().toString()
        }
    }
}
