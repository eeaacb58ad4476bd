package com.dalvenia.mobilebanking.digital

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The login screen follows its flags: maintenance mode locks the form, the login broadcast shows its banner. */
@RunWith(RobolectricTestRunner::class)
class LoginFlagsTest : StandInServerSupport() {
    companion object {
        /** The flags are on the server before the app reads them. */
        @BeforeClass
        @JvmStatic
        fun setFlags() = LoginTestSupport.postFlags(
            mapOf(
                "mobile-maintenance-mode" to true,
                "mobile-system-broadcast-login" to
                    "{\\\"enabled\\\": true, \\\"title\\\": \\\"Planned maintenance\\\", \\\"message\\\": \\\"Back at 6 am.\\\"}",
            )
        )
    }

    @Test
    fun maintenanceModeLocksTheForm() {
        val fragment = LoginTestSupport.loginFragment(LoginTestSupport.launchWelcome().get())
        LoginTestSupport.waitFor("the form to lock") { !fragment.binding.signInButton.isEnabled }
        assertFalse(fragment.binding.usernameInput.isEnabled)
        assertFalse(fragment.binding.passwordInput.isEnabled)
        // A finger on Login (the inner button takes the touch) starts nothing: the form is not even checked.
        val button = fragment.binding.signInButton.binding.primaryButton
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, button.width / 2f, button.height / 2f, 0)
            button.dispatchTouchEvent(event)
            event.recycle()
        }
        LoginTestSupport.idle()
        assertNull(fragment.binding.usernameInput.error)
    }

    @Test
    fun loginBroadcastShowsItsBanner() {
        val fragment = LoginTestSupport.loginFragment(LoginTestSupport.launchWelcome().get())
        val banner = fragment.binding.systemBannerAlert
        LoginTestSupport.waitFor("the banner") { banner.visibility == View.VISIBLE }
        assertEquals("Planned maintenance", banner.title)
        assertEquals("Back at 6 am.", banner.message.toString())
        // The icon at the start, the title beside it and the message on its own line below the title.
        LoginTestSupport.waitFor("the banner laid out") { banner.binding.title.height > 0 }
        with(banner.binding) { assertTrue("the banner's title and message overlap: icon ${leftIconContainer.right}, title ${title.left}-${title.right} x ${title.top}-${title.bottom}, message ${secondaryLabel.left}-${secondaryLabel.right} x ${secondaryLabel.top}", title.left >= leftIconContainer.right && secondaryLabel.top >= title.bottom && (actionIcon.visibility == View.GONE || secondaryLabel.right <= actionIcon.left)) }
    }
}
