package com.dalvenia.mobilebanking.digital

import android.content.Context
import android.os.Looper
import com.brarario.core.contract.auth.AuthenticationProvider
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import review.ReviewViewModelProvider
import java.time.Duration

/**
 * The in-app review prompt: once a significant action is done and the user lands on the accounts
 * dashboard a second time (store review enabled by flag), MainActivity asks Play's review API for
 * the review flow and records the request.
 */
@RunWith(RobolectricTestRunner::class)
class AppReviewPromptTest : StandInServerSupport() {

    @Test
    fun reviewIsRequestedOnceTheConditionsAreMet() {
        val authentication = (RuntimeEnvironment.getApplication() as AuthenticationProvider).getAuthentication()
        authentication.loginWithCredentials(LoginTestSupport.USER, LoginTestSupport.PASSWORD, false)
        LoginTestSupport.waitFor("sign-in") { authentication.isAuthenticated() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        LoginTestSupport.waitFor("the dashboard") { activity.navController.currentDestination?.id == R.id.dashboardFragment }

        // What a finished transfer (or other significant action) tells the activity.
        (activity as ReviewViewModelProvider).viewModel.onSignificantAction()
        activity.getBottomNavigationView().selectedItemId = R.id.mobile_nav_move_money
        LoginTestSupport.waitFor("Move Money") { activity.navController.currentDestination?.parent?.id == R.id.mm_root_navigation }
        activity.getBottomNavigationView().selectedItemId = R.id.mobile_nav_dashboard
        LoginTestSupport.waitFor("the dashboard again") { activity.navController.currentDestination?.id == R.id.dashboardFragment }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        LoginTestSupport.waitFor("the review request") { activity.appReviewViewModel.conditionsState.appReviewRequested }
        // Play's review API logs each request under its tag (the test device has no Play Store to answer it).
        assertTrue(ShadowLog.getLogsForTag("PlayCore").any { it.msg.contains("requestInAppReview") })
        val prefs = activity.getSharedPreferences("com.brarario.appreview.info", Context.MODE_PRIVATE)
        assertTrue(prefs.contains("appreview_info_last_login"))
    }

    companion object {
        /** The flags are on the server before the app reads them. */
        @BeforeClass
        @JvmStatic
        fun setFlags() = LoginTestSupport.postFlags(mapOf("mobile-app-store-review-enabled" to true))
    }
}
