package com.brarario.feature.newfeaturecallouts

import android.widget.TextView
import com.brarario.core.SignedInAppSupport
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import org.junit.Assert.assertEquals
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
        var shown = 0
        for (session in 1..2) {
            val main = if (session == 1) signIn() else LoginTestSupport.signInToMainActivity(LoginTestSupport.USER, LoginTestSupport.PASSWORD)
            // The callout is decided as the dashboard's data (accounts, then the greeting) arrives.
            shown(main, "Essential Checking 4417")
            waitFor("the sheet's transaction") { true }
            if (shownViews(main).any { (it as? TextView)?.text == "Lock and unlock your card" }) {
                shown++
                tap(main, "Got it")
            }
            tap(main, "Back")
            tap(main, main.getString(com.dalvenia.mobilebanking.R.string.log_out))
            waitFor("the sign-out") { main.isFinishing }
        }
        assertEquals(1, shown)
    }
}
