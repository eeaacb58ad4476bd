package com.brarario.feature.accountsecurity

import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import appbar.FTDSAppBarHost
import appbar.FTDSCollapsingAppBar
import com.brarario.feature.dashboard.AccountsTestSupport
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.profile.R
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import listitem.FTDSListItemViewHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app bar that BaseFragment sets up, around a NavHost on the profile graph at the security list (or at [START]). */
class SecurityScreenHost : AppCompatActivity(), FTDSAppBarHost {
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
        host.navController.graph = host.navController.navInflater.inflate(R.navigation.profile_navigation)
            .apply { setStartDestination(intent.getIntExtra(START, R.id.accountSecurityFragment)) }
    }

    override fun getAppBar(): FTDSCollapsingAppBar = bar

    override fun setDefaultAppBarOptions() {}

    companion object {
        /** Extra: the profile graph's destination to start at (the security list by default). */
        const val START = "start"
    }
}

/**
 * The security list's SmartShield row opens SmartShieldFragment, which puts its header (the gauge)
 * into the app bar and lists the stand-in server's open checklist tasks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w400dp-h1600dp")
class SmartShieldScreenTest : AccountsTestSupport() {

    private fun rows(list: RecyclerView?) = (0 until (list?.childCount ?: 0))
        .mapNotNull { list!!.getChildViewHolder(list.getChildAt(it)) as? FTDSListItemViewHolder }

    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @After
    fun stopFlags() = FFLDManager.destroy()

    @Test
    fun theSecurityListOpensTheChecklist() {
        // The security list offers SmartShield only with its flag on, as the stand-in serves it.
        FFLDManager.start(app, "mobile-key", "1.0", CoroutineScope(SupervisorJob() + Dispatchers.Unconfined), Dispatchers.Unconfined)
        waitUntil("the flags") { FFLDManager.isInitialized() }
        signIn()
        val activity = Robolectric.buildActivity(SecurityScreenHost::class.java).setup().get()
        val smartShield = activity.getString(R.string.smart_shield_list_item)
        var row: FTDSListItemViewHolder? = null
        waitUntil("the security list") {
            frame()
            row = rows(activity.findViewById(R.id.accountSecurityRecyclerView))
                .firstOrNull { it.binding.titleText.text.toString() == smartShield }
            row != null
        }
        row!!.itemView.performClick()

        var tasks = emptyList<String>()
        waitUntil("the checklist") {
            frame()
            tasks = rows(activity.findViewById(R.id.smartShieldTaskRecyclerView)).map { it.binding.titleText.text.toString() }
            tasks.size == 3
        }
        assertEquals(View.VISIBLE, activity.appBar.binding.headerContainer.visibility)
        assertEquals(1, activity.appBar.binding.headerContainer.childCount)
        // The stand-in's open tasks for alex.morgan: contact info, paperless and the monthly quiz.
        assertEquals(listOf(R.string.smart_shield_action_contact_title, R.string.smart_shield_action_paperless_title,
            R.string.smart_shield_action_quiz_title).map { activity.getString(it) }, tasks)
        // On screen, not pushed below by a view that fills the height (the refresh layout, the tooltip).
        assertTrue(rows(activity.findViewById(R.id.smartShieldTaskRecyclerView))[0].itemView.getGlobalVisibleRect(Rect()))
    }
}
