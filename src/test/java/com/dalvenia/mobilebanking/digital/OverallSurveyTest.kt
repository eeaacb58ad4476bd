package com.dalvenia.mobilebanking.digital

import android.Manifest
import android.content.Context
import android.os.Looper
import com.brarario.core.marketing.marketing.FTBMarketing
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import driver.Device
import java.security.MessageDigest
import java.time.Duration
import java.util.Base64

/**
 * The overall-experience survey (Qualtrics enabled by flag): after sign-in the session's claims give
 * the survey its customer properties, and once the dashboard has loaded (speed bump and explorer
 * screens done) MainActivity evaluates the intercept, shows the survey and records it, so the
 * in-app review waits.
 */
@RunWith(RobolectricTestRunner::class)
class OverallSurveyTest : StandInServerSupport() {

    @Test
    fun surveyIsShownOnTheDashboardAfterSignIn() {
        val app = RuntimeEnvironment.getApplication()
        val activity = LoginTestSupport.signInToMainActivity(LoginTestSupport.USER, LoginTestSupport.PASSWORD)
        LoginTestSupport.declineBiometricReminder(activity)
        // MainActivity asks for the notifications permission: allowed, as in the system's dialog.
        LoginTestSupport.waitFor("the notifications permission request", LoginTestSupport.FRAME) {
            shadowOf(activity).lastRequestedPermission?.requestedPermissions?.contains(Manifest.permission.POST_NOTIFICATIONS) == true
        }
        Device.answerPermissions(activity, true)
        LoginTestSupport.waitFor("the dashboard") { activity.navController.currentDestination?.id == R.id.dashboardFragment }
        // A first sign-in counts the explorer screens done once the dashboard shows again.
        Device.tap(LoginTestSupport.shownView(R.id.mobile_nav_move_money))
        LoginTestSupport.waitFor("Move Money", LoginTestSupport.FRAME) { activity.navController.currentDestination?.parent?.id == R.id.mm_root_navigation }
        Device.tap(LoginTestSupport.shownView(R.id.mobile_nav_dashboard))
        LoginTestSupport.waitFor("the dashboard again") { activity.navController.currentDestination?.id == R.id.dashboardFragment }

        LoginTestSupport.waitFor("the survey") {
            // The dashboard applies its data after a 500 ms main-thread delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            activity.surveyViewModel.overallSurveyRequestState.value
        }
        assertTrue(ShadowLog.getLogsForTag("Qualtrics").any { it.msg.startsWith("Displaying intercept") && it.msg.endsWith("dir-3b7e61d4") })
        LoginTestSupport.waitFor("the review held back") { activity.appReviewViewModel.conditionsState.qualtricsSurveyShown }
        // The marketing identity is the session's customer, and the push check registered this new
        // user's device token under the hash of the directory id.
        assertEquals("700100200", FTBMarketing.analyticsData.customerID)
        val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
        LoginTestSupport.waitFor("the push registration") { prefs.getString("PUSH_REGISTRATION_DEVICE_TOKEN", null) != null }
        val hash = Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest("dir-3b7e61d4".toByteArray()))
        assertEquals(hash, prefs.getString("LAST_USER_HASH_KEY", null))
    }

    companion object {
        /** The flags are on the server before the app reads them. */
        @BeforeClass
        @JvmStatic
        fun setFlags() = LoginTestSupport.postFlags(mapOf("mobile-app-qualtrics-enabled" to true))
    }
}
