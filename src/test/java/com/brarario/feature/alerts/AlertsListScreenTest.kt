package com.brarario.feature.alerts

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import appbar.FTDSAppBarHost
import appbar.FTDSCollapsingAppBar
import com.brarario.feature.dashboard.AccountsTestSupport
import com.brarario.feature.alerts.ui.fragments.AllAlertsFragment
import com.brarario.feature.alerts.viewmodel.AlertsListViewModel
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.profile.R
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import listitem.FTDSListItemViewHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app bar that BaseFragment sets up, around a NavHost on the profile graph. */
class AlertsScreenHost : AppCompatActivity(), FTDSAppBarHost {
    private lateinit var bar: FTDSCollapsingAppBar

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_App)
        super.onCreate(savedInstanceState)
        bar = FTDSCollapsingAppBar(this, null)
        val container = FragmentContainerView(this).apply { id = View.generateViewId() }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(bar)
            addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        val host = NavHostFragment()
        supportFragmentManager.beginTransaction().replace(container.id, host).setPrimaryNavigationFragment(host).commitNow()
        // The profile hub's "Alerts" row leads here (action_profileFragment_to_recentAlertsFragment).
        host.navController.graph = host.navController.navInflater.inflate(R.navigation.profile_navigation)
            .apply { setStartDestination(R.id.recentAlertsFragment) }
    }

    override fun getAppBar(): FTDSCollapsingAppBar = bar

    override fun setDefaultAppBarOptions() {}
}

/**
 * The recent alerts screen (RecentAlertsFragment) lists the stand-in server's alerts, newest
 * first, with the unread dot on the unread fraud alert only; "view all" opens AllAlertsFragment,
 * which drops the alert older than 31 days; the fraud alert's details offer its actions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w400dp-h1600dp")
class AlertsListScreenTest : AccountsTestSupport() {

    /** Title and unread dot of each alert row. */
    private fun rows(list: RecyclerView) = (0 until list.childCount)
        .mapNotNull { list.getChildViewHolder(list.getChildAt(it)) as? FTDSListItemViewHolder }
        .map { it.binding.titleText.text.toString() to (it.binding.readIndicator.visibility == View.VISIBLE) }

    @After
    fun stopFlags() = FFLDManager.destroy()

    @Test
    fun theAlertListsMarkTheUnreadAlert() {
        FFLDManager.start(app, "mobile-key", "1.0", CoroutineScope(SupervisorJob() + Dispatchers.Unconfined), Dispatchers.Unconfined)
        waitUntil("the flags") { FFLDManager.isInitialized() }
        signIn()
        val activity = Robolectric.buildActivity(AlertsScreenHost::class.java).setup().get()
        var shown = emptyList<Pair<String, Boolean>>()
        waitUntil("the recent alerts") {
            // Layout runs on the next frame, so the paused looper's clock is moved on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shown = activity.findViewById<RecyclerView>(R.id.alerts_recycler_view)?.let { rows(it) }.orEmpty()
            shown.size == 3
        }
        assertEquals(
            listOf("Suspicious activity detected" to true, "Low balance" to false, "Statement ready" to false),
            shown,
        )

        // The manage-alerts card shows (it holds its title) and so can be tapped.
        assertEquals(activity.getString(R.string.manage_alerts), activity.findViewById<View>(R.id.manageAlertsCard).findViewById<TextView>(R.id.alerts_card_title)?.text?.toString())
        activity.findViewById<TextView>(R.id.view_all_alerts_btn).performClick()
        waitUntil("all alerts") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // AllAlertsFragment's view is the list itself.
            val screen = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment
            shown = (screen as? AllAlertsFragment)?.view?.let { rows(it as RecyclerView) }.orEmpty()
            shown.size == 2
        }
        assertEquals(listOf("Suspicious activity detected" to true, "Low balance" to false), shown)

        // The actionable alerts flag (served on by the stand-in) shows the fraud alert's buttons.
        val list = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!.view as RecyclerView
        (0 until list.childCount).firstNotNullOf { list.getChildViewHolder(list.getChildAt(it)) as? FTDSListItemViewHolder }.itemView.performClick()
        waitUntil("the alert's actions") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            activity.findViewById<Button>(R.id.alertPrimaryActionButton)?.visibility == View.VISIBLE
        }
        waitUntil("the opened alert marked read") { ViewModelProvider(activity)[AlertsListViewModel::class.java].alerts.value?.alerts?.single { it.id == "alert-1" }?.read == true }
    }
}
