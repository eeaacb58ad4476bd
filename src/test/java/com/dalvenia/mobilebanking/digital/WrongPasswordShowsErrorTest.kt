package com.dalvenia.mobilebanking.digital

import com.dalvenia.mobilebanking.R
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A wrong password is refused by the server and the login screen shows its invalid-credentials dialog. */
@RunWith(RobolectricTestRunner::class)
class WrongPasswordShowsErrorTest : StandInServerSupport() {
    @Test
    fun wrongPasswordShowsTheInvalidCredentialsDialog() {
        val welcome = LoginTestSupport.launchWelcome().get()
        val fragment = LoginTestSupport.loginFragment(welcome)
        LoginTestSupport.signIn(fragment, LoginTestSupport.USER, "not-the-password")

        var texts: List<String>? = null
        LoginTestSupport.waitFor("the sign-in error dialog") {
            texts = LoginTestSupport.dialogTexts(fragment, "INVALID_LOGIN")
            texts != null
        }
        assertTrue(texts.toString(), texts!!.contains(welcome.getString(R.string.analytics_error_invalid_credentials)))
        assertTrue(texts.toString(), texts!!.none { it.contains("Locked") })
        // Still on the login screen: nothing else was opened.
        assertNull(shadowOf(welcome).nextStartedActivity)
    }
}
