package com.dalvenia.mobilebanking.digital

import com.dalvenia.mobilebanking.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Signing in without a user ID is refused on the field and sends nothing to the server. */
@RunWith(RobolectricTestRunner::class)
class EmptyUserIdRefusedTest : StandInServerSupport() {
    @Test
    fun emptyUserIdIsRefused() {
        val welcome = LoginTestSupport.launchWelcome().get()
        val fragment = LoginTestSupport.loginFragment(welcome)
        val labels = LoginTestSupport.texts(fragment.requireView())
        assertTrue(labels.toString(), labels.containsAll(listOf(welcome.getString(R.string.login_user_id_hint), welcome.getString(R.string.login_password_hint))))
        val before = server.requests().size
        LoginTestSupport.signIn(fragment, "  ", LoginTestSupport.PASSWORD)
        Thread.sleep(300)
        LoginTestSupport.idle()

        assertEquals(welcome.getString(R.string.login_empty_user_id), fragment.binding.usernameInput.error?.toString())
        val sent = server.requests().drop(before)
        assertTrue(sent.toString(), sent.none { it.contains("/sso/") })
        assertNull(shadowOf(welcome).nextStartedActivity)
    }
}
