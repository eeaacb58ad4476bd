package com.brarario.feature.newfeaturecallouts

import android.widget.TextView
import com.brarario.core.SignedInAppSupport
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.MainActivity
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A new-feature callout for this app version (res/raw/feature_callout.json) is shown once: over two sign-ins
 * (the first one is the dashboard's explorer turn) the dashboard opens the callout sheet one time.
 */
@RunWith(RobolectricTestRunner::class)
class NewFeatureCalloutTest : SignedInAppSupport() {

    companion object {
        @BeforeClass
        @JvmStatic
        fun calloutsOn() = standIn("/standin/flags", """{"digital-client-new-feature-callout": true}""")
    }

    @Test
    fun calloutIsShownOnce() {
        val callout = "Lock and unlock your card"
        // Both sign-ins on the launcher's login screen, which shows again once the first session signs out.
        val welcome = LoginTestSupport.launchWelcome().get()
        fun signInOnWelcome(): MainActivity {
            LoginTestSupport.signIn(LoginTestSupport.loginFragment(welcome), LoginTestSupport.USER, LoginTestSupport.PASSWORD)
            return started(welcome, MainActivity::class.java)
        }
        // The first sign-in is the explorer turn: the dashboard's accounts show with no callout.
        val first = signInOnWelcome().also { LoginTestSupport.declineBiometricReminder(it) }
        shown(first, "Essential Checking 4417")
        assertFalse(shownViews(first).any { (it as? TextView)?.text == callout })
        tap(first, "Back")
        tap(first, first.getString(com.dalvenia.mobilebanking.R.string.log_out))
        waitFor("the sign-out") { first.isFinishing }
        // The next sign-in opens the callout sheet, decided as the dashboard's data (accounts, then the greeting) arrives.
        val second = signInOnWelcome()
        shown(second, callout)
        tap(second, "Got it")
        waitFor("the sheet to close") { shownViews(second).none { (it as? TextView)?.text == callout } }
    }
}
