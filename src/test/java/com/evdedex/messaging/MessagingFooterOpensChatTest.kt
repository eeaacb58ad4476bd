package com.evdedex.messaging

import android.Manifest
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.brarario.domain.digitalmessaging.DigitalMessagingTransparentAlertActivity
import com.brarario.domain.digitalmessaging.cta.CTAButtonFrame
import com.brarario.domain.digitalmessaging.cta.MESSAGING_FOOTER_TAG
import com.brarario.domain.digitalmessaging.cta.MessagingCtaFooterFragment
import com.brarario.domain.digitalmessaging.cta.MessagingFooterModule
import com.brarario.feature.digitalmessaging.R
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.MainActivity
import com.dalvenia.mobilebanking.digital.ShadowFingerprintSensor
import com.evdedex.infra.messaging_ui.ConversationActivity
import messaging.response.AppComponent
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/**
 * A tap on the messaging footer ("Ask us") of a signed-in screen: MainActivity hands out the device
 * token (PushEnrollmentHandler), the footer starts the messaging SDK, gets the SSO code for chat
 * from the bank's sign-in and opens the conversation, which signs in with that code and connects; when that
 * sign-in expires, the app's messaging receiver gets a new code and connects again.
 */
@RunWith(RobolectricTestRunner::class)
class MessagingFooterOpensChatTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = LoginTestSupport.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("bank.server")
        }
    }

    private fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        val x = view.width / 2f
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun tappingTheFooterOnASignedInScreenOpensTheConversation() {
        val welcome = LoginTestSupport.launchWelcome().get()
        LoginTestSupport.signIn(LoginTestSupport.loginFragment(welcome), LoginTestSupport.USER, LoginTestSupport.PASSWORD)
        var next: Intent? = null
        LoginTestSupport.waitFor("MainActivity to start") {
            next = shadowOf(welcome).nextStartedActivity
            next != null
        }
        // The user has allowed notifications.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // After this first sign-in the biometric-enrolment reminder takes the footer off; the user turns biometrics on.
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(
            main.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(true)
        shadowOf(main.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_FINGERPRINT, true)
        LoginTestSupport.dialogButton(main, "BIOMETRIC_REMINDER", com.dalvenia.mobilebanking.digital.R.string.biometrics_enroll_positive_button).performClick()
        LoginTestSupport.waitFor("the biometric prompt") { ShadowFingerprintSensor.prompting() }
        ShadowFingerprintSensor.touch(true)

        LoginTestSupport.waitFor("the messaging footer") {
            (main.supportFragmentManager.findFragmentByTag(MESSAGING_FOOTER_TAG) as MessagingCtaFooterFragment?)?.view != null
        }
        val frame = main.findViewById<CTAButtonFrame>(MessagingFooterModule.PROMPT_FRAGMENT_ROOT_VIEW_ID)
        frame.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        frame.layout(0, 0, frame.measuredWidth, frame.measuredHeight)
        tap(frame)

        var conversation: Intent? = null
        LoginTestSupport.waitFor("the conversation to open") {
            val started = shadowOf(main).nextStartedActivity
            assertTrue(
                "messaging failed: the footer showed its alert",
                started?.component?.className != DigitalMessagingTransparentAlertActivity::class.java.name,
            )
            if (started?.component?.className == ConversationActivity::class.java.name) conversation = started
            conversation != null
        }
        // The conversation signs in with the code from the bank's sign-in and connects.
        val brand = conversation!!.getStringExtra(ConversationActivity.EXTRA_BRAND_ID)!!
        Robolectric.buildActivity(ConversationActivity::class.java, conversation).setup()
        LoginTestSupport.waitFor("the conversation to connect") {
            AppComponent.getInstance().messagingComponents.isConnected(brand)
        }
        // Opening it took the "Ask us" text off the footer.
        val footer = main.supportFragmentManager.findFragmentByTag(MESSAGING_FOOTER_TAG) as MessagingCtaFooterFragment
        assertEquals(View.GONE, footer.requireView().findViewById<View>(R.id.messagingCtaFooterText).visibility)

        // The chat's sign-in ends (its token expired): the used code is refused, and the app's messaging receiver
        // gets a new code from the bank's sign-in and connects again.
        val messaging = AppComponent.getInstance().messagingComponents
        com.evdedex.infra.Infra.instance.consumerManager.logout()
        messaging.disconnect(brand)
        LoginTestSupport.waitFor("the conversation to disconnect") { !messaging.isConnected(brand) }
        Robolectric.buildActivity(ConversationActivity::class.java, conversation).setup()
        LoginTestSupport.waitFor("the conversation to connect with a new code") { messaging.isConnected(brand) }

        // A link the agent's content carries opens the app's screen for it (here an account's summary).
        com.evdedex.messaging.sdk.api.EvdeDex.linkListener!!.onStructuredContentLinkClicked("/mobile/dashboard/accountSummary?accountid=8d41c07e2a")
        LoginTestSupport.waitFor("the account summary") { main.navController.currentDestination?.id == com.brarario.feature.dashboard.R.id.accountSummaryFragment }
    }
}
