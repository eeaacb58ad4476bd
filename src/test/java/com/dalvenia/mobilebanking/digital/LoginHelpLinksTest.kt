package com.dalvenia.mobilebanking.digital

import android.content.Intent
import androidx.fragment.app.DialogFragment
import com.brarario.feature.pointofentry.firsttimelogin.activity.FirstTimeLoginActivity
import com.brarario.feature.pointofentry.forgotlogin.activity.ForgotLoginActivity
import com.brarario.feature.pointofentry.support.activity.SupportActivity
import com.brarario.feature.pointofentry.support.navigation.SupportNavigator
import driver.ShadowJsWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import progressindicator.FTDSSpinner

/**
 * The login screen's help links open support, forgot login (whose "Loading" goes once its page has loaded) and
 * first-time enrolment (whose back asks before closing); a found user ID fills the field.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowJsWebView::class])
class LoginHelpLinksTest : StandInServerSupport() {
    @Test
    fun helpLinksOpenTheirScreens() {
        val welcome = LoginTestSupport.launchWelcome().get()
        val fragment = LoginTestSupport.loginFragment(welcome)
        val shadow = shadowOf(welcome)

        fragment.binding.helpButton.performClick()
        val support = shadow.nextStartedActivity
        assertEquals(SupportActivity::class.java.name, support.component?.className)
        assertEquals("MAIN", support.getStringExtra(SupportNavigator.INITIAL_NAVIGATION))

        fragment.binding.registerButton.performClick()
        val register = shadow.nextStartedActivityForResult.intent
        assertEquals(FirstTimeLoginActivity::class.java.name, register.component?.className)
        assertEquals(server.url() + "/online/olb", register.getStringExtra(FirstTimeLoginActivity.OLB_BASE_URL_EXTRA))
        // Back on the enrolment page asks first, so the user can still choose to stay.
        val enrolment = Robolectric.buildActivity(FirstTimeLoginActivity::class.java, register).setup().get()
        LoginTestSupport.idle()
        enrolment.onBackPressed()
        LoginTestSupport.idle()
        assertFalse("left on back without asking", enrolment.isFinishing)
        assertTrue("the close dialog", enrolment.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!.isShowing)

        fragment.binding.forgotUsernameButton.performClick()
        val forgot = shadow.nextStartedActivityForResult.intent
        assertEquals(ForgotLoginActivity::class.java.name, forgot.component?.className)
        val page = Robolectric.buildActivity(ForgotLoginActivity::class.java, forgot).setup().get()
        LoginTestSupport.idle()
        assertNull("Loading over the loaded page", LoginTestSupport.views(page.window.decorView).firstOrNull { it is FTDSSpinner })
        shadow.receiveResult(forgot, ForgotLoginActivity.RESULT_USER_ID_RETRIEVED, Intent().putExtra(ForgotLoginActivity.USER_ID_EXTRA, "found.user"))
        LoginTestSupport.idle()
        assertEquals("found.user", fragment.binding.usernameInput.text.toString())
    }
}
