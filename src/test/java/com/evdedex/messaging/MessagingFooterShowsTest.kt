package com.evdedex.messaging

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.brarario.domain.digitalmessaging.cta.CTAButtonFrame
import com.brarario.domain.digitalmessaging.cta.MESSAGING_FOOTER_TAG
import com.brarario.domain.digitalmessaging.cta.MessagingCtaFooterFragment
import com.brarario.domain.digitalmessaging.cta.MessagingFooterModule
import com.brarario.feature.digitalmessaging.R
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.StandInServerSupport
import com.dalvenia.mobilebanking.digital.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app puts the messaging footer ("Ask us") on the signed-in screens, not on the login screen:
 * its tap asks the activity for the device token (PushEnrollmentHandler, MainActivity) and the
 * chat signs in with the session's SSO code, so on the login screen it could open nothing.
 */
@RunWith(RobolectricTestRunner::class)
class MessagingFooterShowsTest : StandInServerSupport() {
    @Test
    fun theFooterShowsOnTheDashboardAndNotOnTheLoginScreen() {
        val welcome = LoginTestSupport.launchWelcome().get()
        LoginTestSupport.signIn(LoginTestSupport.loginFragment(welcome), LoginTestSupport.USER, LoginTestSupport.PASSWORD)
        var next: Intent? = null
        LoginTestSupport.waitFor("MainActivity to start") { next = shadowOf(welcome).nextStartedActivity; next != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // After this first sign-in the biometric-enrolment reminder shows (and takes the footer off); the user turns
        // biometrics on, and the footer comes back with the biometric prompt.
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(
            main.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(true)
        shadowOf(main.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_FINGERPRINT, true)
        val turnOn = LoginTestSupport.dialogButton(main, "BIOMETRIC_REMINDER", com.dalvenia.mobilebanking.digital.R.string.biometrics_enroll_positive_button)
        val shown = System.currentTimeMillis() + 1500
        LoginTestSupport.waitFor("the reminder to settle") { System.currentTimeMillis() > shown }
        assertNull(main.supportFragmentManager.findFragmentByTag(MESSAGING_FOOTER_TAG))
        turnOn.performClick()
        LoginTestSupport.waitFor("the biometric prompt") { com.dalvenia.mobilebanking.digital.ShadowFingerprintSensor.prompting() }
        com.dalvenia.mobilebanking.digital.ShadowFingerprintSensor.touch(true)
        var footer: MessagingCtaFooterFragment? = null
        LoginTestSupport.waitFor("the messaging footer") {
            footer = main.supportFragmentManager.findFragmentByTag(MESSAGING_FOOTER_TAG) as MessagingCtaFooterFragment?
            footer?.view != null
        }
        // The prompt's screen and the reminder's close each ask for the footer: the screen has one.
        val settled = System.currentTimeMillis() + 1500
        LoginTestSupport.waitFor("the screen to settle") { System.currentTimeMillis() > settled }
        assertEquals(1, main.supportFragmentManager.fragments.count { it is MessagingCtaFooterFragment })
        // The footer sits in the draggable button frame over the screen's content.
        assertNotNull(main.findViewById<CTAButtonFrame>(MessagingFooterModule.PROMPT_FRAGMENT_ROOT_VIEW_ID))
        val view = footer!!.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.messagingCtaFooter).visibility)
        assertEquals(main.getString(R.string.ask_us), view.findViewById<TextView>(R.id.messagingCtaFooterText).text.toString())
        // The login screen, shown all along, has none.
        assertNull(welcome.supportFragmentManager.findFragmentByTag(MESSAGING_FOOTER_TAG))
        assertNull(welcome.findViewById<CTAButtonFrame>(MessagingFooterModule.PROMPT_FRAGMENT_ROOT_VIEW_ID))
    }
}
