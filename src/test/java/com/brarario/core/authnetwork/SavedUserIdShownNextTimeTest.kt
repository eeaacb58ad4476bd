package com.brarario.core.authnetwork

import com.brarario.core.contract.auth.Authentication
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.StandInServerSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** "Save user ID" on at sign-in: the next login screen starts with that user ID filled in. */
@RunWith(RobolectricTestRunner::class)
class SavedUserIdShownNextTimeTest : StandInServerSupport() {
    @Test
    fun savedUserIdFillsTheNextLoginScreen() {
        val welcome = LoginTestSupport.launchWelcome().get()
        val login = LoginTestSupport.loginFragment(welcome)
        login.binding.rememberMeSwitch.isChecked = true
        LoginTestSupport.signIn(login, LoginTestSupport.USER, LoginTestSupport.PASSWORD)
        LoginTestSupport.waitFor("MainActivity to start") { shadowOf(welcome).nextStartedActivity != null }
        val authentication = (RuntimeEnvironment.getApplication() as AuthApplication).getAuthentication()
        authentication.setLoginStatus(Authentication.LoginStatus.DIRECT_LOGOUT)
        LoginTestSupport.waitFor("the sign-out") { !authentication.isAuthenticated() }

        val next = LoginTestSupport.loginFragment(LoginTestSupport.launchWelcome().get())
        assertEquals(LoginTestSupport.USER, next.binding.usernameInput.text.toString())
        assertTrue(next.binding.rememberMeSwitch.isChecked)
    }
}
