package com.brarario.core.authnetwork

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import com.dalvenia.mobilebanking.R
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.StandInServerSupport
import com.dalvenia.mobilebanking.digital.MainActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Sign out from the profile screen: the session's tokens are revoked at the server (API logout,
 * refresh-token revocation, single logout), the session and its cookies are cleared and
 * MainActivity closes, which leaves the login screen below it.
 */
@RunWith(RobolectricTestRunner::class)
class SignOutEndsSessionTest : StandInServerSupport() {
    @Test
    fun profileSignOutRevokesTokensAndClosesTheSignedInApp() {
        val welcome = LoginTestSupport.launchWelcome().get()
        LoginTestSupport.signIn(LoginTestSupport.loginFragment(welcome), LoginTestSupport.USER, LoginTestSupport.PASSWORD)
        LoginTestSupport.waitFor("MainActivity to start") { shadowOf(welcome).nextStartedActivity != null }
        val authentication = (RuntimeEnvironment.getApplication() as AuthApplication).getAuthentication()
        assertTrue(authentication.isAuthenticated())

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Navigation.findNavController(main, R.id.fragment_toplevel_host_container).navigate(R.id.profile_navigation)
        LoginTestSupport.idle()
        main.findViewById<View>(R.id.logoutButton).performClick()

        LoginTestSupport.waitFor("the session to end") { !authentication.isAuthenticated() }
        val requests = server.requests()
        assertTrue(requests.toString(), requests.any { it.startsWith("DELETE /sso-bff/auth/logout") && it.endsWith("-> 204") })
        assertTrue(requests.toString(), requests.any { it.startsWith("POST /sso/as/revoke_token.oauth2") && it.endsWith("-> 200") })
        assertTrue(requests.toString(), requests.any { it.startsWith("GET /sso/idp/startSLO.ping") })
        assertNull(authentication.getAccessToken())
        assertTrue((RuntimeEnvironment.getApplication() as AuthApplication).cookieManager.cookieStore.cookies.isEmpty())
        LoginTestSupport.waitFor("MainActivity to close") { main.isFinishing }
    }

    /** After jordan signs out (profile, Log out), sam signs in on the login screen below: the dashboard is sam's alone. */
    @Test
    fun theNextUserAfterASignOutSeesOnlyTheirOwnDashboard() {
        val welcome = LoginTestSupport.launchWelcome().get()
        val jordan = signIn(welcome, "jordan.blake", "Cedar&Trail55")
        LoginTestSupport.declineBiometricReminder(jordan)
        LoginTestSupport.openProfile(jordan)
        LoginTestSupport.tapWhenShown("Log out")
        LoginTestSupport.waitFor("MainActivity to close") { jordan.isFinishing }

        val sam = signIn(welcome, "sam.rivera", "Harbor!Light7")
        LoginTestSupport.waitFor("the dashboard", LoginTestSupport.FRAME) { "Momentum Checking 0561" in LoginTestSupport.allTexts(sam.window.decorView) }
        val shown = LoginTestSupport.allTexts(sam.window.decorView)
        assertTrue(shown.toString(), "Hi, Sam!" in shown)
        assertTrue(shown.toString(), shown.none { it.contains("Jordan") || it == "Preferred Checking 7720" })
    }

    private fun signIn(welcome: FragmentActivity, user: String, password: String): MainActivity {
        LoginTestSupport.signIn(LoginTestSupport.loginFragment(welcome), user, password)
        var next: Intent? = null
        LoginTestSupport.waitFor("MainActivity to start") { next = LoginTestSupport.mainActivityStarted(welcome); next != null }
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }
}
