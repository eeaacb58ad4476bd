package com.brarario.feature.dashboard

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarario.core.contract.auth.AuthenticationProvider
import com.dalvenia.mobilebanking.digital.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * With the SmartShield flags on, the dashboard's services card shows the banner that the stand-in
 * server's profile holds for sam.rivera (SmartShieldCollector puts it into the adapter).
 */
@RunWith(RobolectricTestRunner::class)
class SmartShieldBannerTest : AccountsTestSupport() {

    @Test
    fun theDashboardShowsTheSmartShieldBanner() {
        standIn("/standin/flags", """{"digital-client-profile-enable-smart-shield": true, "digital-client-profile-enable-smartshield-banner": true}""")
        // Posted after the app started: the sign-in reads the user's flags again.
        val authentication = (app as AuthenticationProvider).getAuthentication()
        authentication.loginWithCredentials("sam.rivera", "Harbor!Light7", false)
        waitUntil("sign-in") { authentication.isAuthenticated() }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var banner: TextView? = null
        waitUntil("the SmartShield banner") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val list = activity.findViewById<RecyclerView>(R.id.dashboardRecyclerView) ?: return@waitUntil false
            // The services card is the last row.
            list.adapter?.itemCount?.takeIf { it > 0 }?.let { list.scrollToPosition(it - 1) }
            banner = activity.findViewById(R.id.smartShieldBannerType)
            activity.findViewById<View>(R.id.smartShieldBanner)?.visibility == View.VISIBLE
        }
        assertEquals("Finish setting up Smart Shield to protect your accounts.", banner!!.text.toString())
        // Sam has no ID alert: that card's label hides with its card (it sat blank outside it); the row's header has its word.
        val row = generateSequence(activity.findViewById<View>(R.id.smartShieldBanner)) { it.parent as? View }.first { it.parent is RecyclerView }
        assertEquals(listOf(false, "Your services"), listOf(row.findViewById<View>(R.id.primaryLabel)!!.isShown, row.findViewById<TextView>(R.id.headerTextView)!!.text.toString()))
        // Its feature link (/profile/accountsecurity) opens the SmartShield screen, not the profile list.
        activity.findViewById<View>(R.id.smartShieldBanner)!!.performClick()
        waitUntil("the SmartShield screen") { activity.navController.currentDestination?.id == R.id.profileSmartShieldFragment }
        // Back on the dashboard, its toolbar button (to the profile) shows again.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("the dashboard") { activity.navController.currentDestination?.id == R.id.dashboardFragment }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val button = ArrayList<View>().also { activity.appBar.toolbar!!.findViewsWithText(it, activity.appBar.toolbar!!.navigationContentDescription, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        assertEquals(true, button.singleOrNull()?.getGlobalVisibleRect(android.graphics.Rect()))
    }
}
