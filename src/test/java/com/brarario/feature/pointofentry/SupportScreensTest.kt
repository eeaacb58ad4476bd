package com.brarario.feature.pointofentry

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.brarario.feature.pointofentry.support.model.SupportBuildConfig
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import androidx.viewpager2.widget.ViewPager2
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.pointofentry.support.activity.SupportActivity
import com.brarario.feature.pointofentry.support.navigation.Destination
import com.brarario.feature.pointofentry.support.navigation.SupportNavigator
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.LoginTestSupport.views
import com.dalvenia.mobilebanking.digital.StandInServerSupport
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Signed out, the support screens: Call us lists the bank's service lines (the app's support content,
 * assets/supportContent/contacts.json), each with its open/closed status; Explore features pages
 * through the app's feature tour; Schedule appointment opens the scheduler's web page.
 */
@RunWith(RobolectricTestRunner::class)
class SupportScreensTest : StandInServerSupport() {
    /** Support's main list, with the row titled [row] tapped; the screen it opens. */
    private fun open(row: Int): View {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, SupportActivity::class.java).putExtras(SupportNavigator.navArgs(Destination.Main()))
        val activity = Robolectric.buildActivity(SupportActivity::class.java, intent).setup().get()
        LoginTestSupport.idle()

        val list = activity.findViewById<RecyclerView>(R.id.supportRecyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { activity.getString(row) in LoginTestSupport.texts(it) }
            .performClick()
        LoginTestSupport.idle()

        val host = activity.supportFragmentManager.findFragmentById(R.id.support_nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    @Test
    fun scheduleAppointmentOpensTheScheduler() {
        val web = open(R.string.poe_schedule_appointment) as WebView
        assertEquals(SupportBuildConfig.appointmentSchedulerUrl(), shadowOf(web).lastLoadedUrl)
        // Back returns to support's main list (the activity's nav host takes back).
        val nav = androidx.navigation.Navigation.findNavController(web)
        (nav.context as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        assertEquals(R.id.main_support, nav.currentDestination?.id)
    }

    @Test
    fun exploreFeaturesPagesThroughTheTour() {
        val pager = open(R.string.poe_explore_features).findViewById<ViewPager2>(R.id.exploreFeaturesViewPager)
        LoginTestSupport.waitFor("the tour") { pager.adapter?.itemCount == 5 }
    }

    @Test
    fun callUsListsTheServiceNumbers() {
        val callUs = open(R.string.poe_call_us)
        LoginTestSupport.waitFor("the service lines") { "Customer Service" in LoginTestSupport.texts(callUs) }
        val texts = LoginTestSupport.texts(callUs)
        assertTrue("$texts", "Online Banking Support" in texts && texts.count { it.isNotBlank() } == 5)
        assertTrue("$texts", texts.none { it.startsWith("Call us contact") })
    }

    /** [v]'s place on the screen. */
    private fun rect(v: View): android.graphics.Rect =
        IntArray(2).also { v.getLocationOnScreen(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }

    /**
     * Signed out, from the login screen's Help: Support's rows start below the app bar (Call us shows), and an Explore
     * features page shows its picture, title and subtitle, then Next at the bottom, each apart and in the window.
     */
    @Test
    fun supportAndExploreShowBelowTheAppBarInReadingOrder() {
        val welcome = LoginTestSupport.launchWelcome().get()
        LoginTestSupport.tapWhenShown(welcome.getString(R.string.login_help))
        val activity = Robolectric.buildActivity(SupportActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
        val window = activity.window.decorView
        val appBar = rect(activity.findViewById(R.id.appBarLayout))
        LoginTestSupport.waitFor("the Call us row") { LoginTestSupport.shownText(activity.getString(R.string.poe_call_us)) != null }
        val live = rect(activity.findViewById(R.id.poeLiveMessaging))
        val callUs = rect(LoginTestSupport.shownText(activity.getString(R.string.poe_call_us))!!)
        assertTrue("app bar $appBar, Live messaging $live, Call us $callUs", appBar.bottom <= live.top && live.bottom <= callUs.top && callUs.bottom <= window.height)

        LoginTestSupport.tapWhenShown(activity.getString(R.string.poe_explore_features))
        var page: View? = null
        LoginTestSupport.waitFor("an Explore features page") {
            page = LoginTestSupport.views(window).firstOrNull { it.id == R.id.exploreContentTitleTextView && it.isShown && (it as android.widget.TextView).text.isNotBlank() }
                ?.parent as? View
            page != null
        }
        val picture = rect(page!!.findViewById(R.id.exploreContentImageView))
        val title = rect(page!!.findViewById(R.id.exploreContentTitleTextView))
        val subtitle = rect(page!!.findViewById(R.id.exploreContentSubtitleTextView))
        val next = rect(activity.findViewById<drawer.FTDSLowerDrawer>(R.id.exploreFeaturesLowerDrawer).rightButton!!)
        val screen = android.graphics.Rect(0, 0, window.width, window.height)
        val order = "app bar $appBar, picture $picture, title $title, subtitle $subtitle, Next $next"
        assertTrue(order, listOf(picture, title, subtitle, next).all { !it.isEmpty && screen.contains(it) })
        assertTrue(order, appBar.bottom <= picture.top && picture.bottom <= title.top && title.bottom <= subtitle.top && subtitle.bottom <= next.top)
    }

    /** Signed out, from the login screen's Help: back from a support row, Support shows its chat footer once. */
    @Test
    fun theChatFooterShowsOnceAfterComingBackToSupport() {
        val welcome = LoginTestSupport.launchWelcome().get()
        LoginTestSupport.loginFragment(welcome).binding.helpButton.performClick()
        val activity = Robolectric.buildActivity(SupportActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
        repeat(2) {
            LoginTestSupport.waitFor("the Call us row") { LoginTestSupport.tap(activity.window.decorView, activity.getString(R.string.poe_call_us)) }
            LoginTestSupport.idle()
            activity.onBackPressedDispatcher.onBackPressed()
        }
        LoginTestSupport.waitFor("support's main list") { LoginTestSupport.texts(activity.window.decorView).contains(activity.getString(R.string.poe_call_us)) }
        assertEquals(1, views(activity.findViewById(R.id.poeJeanieCtaFrameLayout)).count { it.id == com.brarario.feature.digitalmessaging.R.id.messagingSupportCtaFooter })
    }
}
