package com.dalvenia.mobilebanking.digital

import android.content.Intent
import android.view.View
import android.webkit.CookieManager
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.dashboard.AccountsTestSupport
import app.auth.AuthProvider
import com.brarario.feature.preconditionui.PaperlessStatementsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * MainActivity's own jobs once signed in: the toolbar's menu button on the accounts dashboard shows
 * the unread-alert badge and opens profile; paperless statements that finish asking for the enrolments screen open it; the session's
 * SSO cookie is handed to the web views; the bottom bar follows the screen shown, so a tab left can
 * be opened again, also after the profile (which hides it). Signed in on the login screen.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivitySignedInJobsTest : AccountsTestSupport() {

    private fun signedInMainActivity(): MainActivity {
        val activity = LoginTestSupport.signInToMainActivity(LoginTestSupport.USER, LoginTestSupport.PASSWORD)
        waitUntil("the dashboard") {
            activity.navController.currentDestination?.id == R.id.dashboardFragment &&
                activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment?.view != null
        }
        return activity
    }

    @Test
    fun dashboardMenuButtonOpensProfile() {
        val activity = signedInMainActivity()
        val toolbar = activity.getAppBar().toolbar!!
        // The seed's unread fraud alert puts its badge on the menu button.
        waitUntil("the unread-alert badge") { shadowOf(toolbar.navigationIcon).createdFromResId == com.brarario.feature.dashboard.R.drawable.ic_navbar_alerts_badge }
        fun button() = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .filterIsInstance<ImageButton>().first { it.drawable === toolbar.navigationIcon }
        button().performClick()
        waitUntil("profile") { activity.navController.currentDestination?.id == R.id.profileFragment }
        // Back on the dashboard, the bottom bar (hidden by the profile) shows its tabs again.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("the dashboard again") { activity.navController.currentDestination?.id == R.id.dashboardFragment }
        assertTrue(activity.findViewById<View>(R.id.mobile_nav_move_money).isShown)
        waitUntil("the menu button") { toolbar.navigationIcon != null }
        button().performClick()
        waitUntil("profile again") { activity.navController.currentDestination?.id == R.id.profileFragment }
        // Support, the list's last row, opens the in-app support screens.
        lateinit var rows: RecyclerView
        waitUntil("the profile list") {
            rows = activity.findViewById(R.id.profileRecyclerView) ?: return@waitUntil false
            rows.adapter != null
        }
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        waitUntil("the support row") { rows.findViewHolderForAdapterPosition(rows.adapter!!.itemCount - 1) != null }
        rows.findViewHolderForAdapterPosition(rows.adapter!!.itemCount - 1)!!.itemView.performClick()
        waitUntil("support") { activity.navController.currentDestination?.id == R.id.poeSupportHostFragment }
    }

    @Test
    fun paperlessResultOpensEnrollments() {
        val activity = signedInMainActivity()
        activity.activityResultLauncher.launch(Intent(activity, PaperlessStatementsActivity::class.java))
        val request = shadowOf(activity).nextStartedActivityForResult
        val paperless = Robolectric.buildActivity(PaperlessStatementsActivity::class.java, request.intent).get()
        paperless.finishWithResult(true)
        shadowOf(activity).receiveResult(request.intent, shadowOf(paperless).resultCode, shadowOf(paperless).resultIntent)
        waitUntil("the enrolments screen") { activity.navController.currentDestination?.id == R.id.enrollmentsFragment }
    }

    @Test
    fun sessionSsoCookieReachesTheWebViews() {
        val activity = signedInMainActivity()
        val ssoUrl = (activity.application as AuthProvider).getNetworkConfig().ssoUrl
        waitUntil("the SSO cookie") { CookieManager.getInstance().getCookie(ssoUrl)?.contains("PF=") == true }
    }

    @Test
    fun accountsTabOpensAgainAfterAnotherTab() {
        val activity = signedInMainActivity()
        activity.getBottomNavigationView().selectedItemId = R.id.mobile_nav_move_money
        waitUntil("Move Money") { activity.navController.currentDestination?.parent?.id == R.id.mm_root_navigation }
        activity.getBottomNavigationView().selectedItemId = R.id.mobile_nav_dashboard
        waitUntil("the accounts dashboard") { activity.navController.currentDestination?.id == R.id.dashboardFragment }
        // Back from Move Money shows the accounts dashboard with its tab checked again.
        activity.getBottomNavigationView().selectedItemId = R.id.mobile_nav_move_money
        waitUntil("Move Money again") { activity.navController.currentDestination?.parent?.id == R.id.mm_root_navigation }
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("the accounts tab checked") { activity.getBottomNavigationView().selectedItemId == R.id.mobile_nav_dashboard }
    }
}
