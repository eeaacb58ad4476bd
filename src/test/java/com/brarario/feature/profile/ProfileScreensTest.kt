package com.brarario.feature.profile

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.accountsecurity.SecurityScreenHost
import com.brarario.feature.dashboard.AccountsTestSupport
import drawer.FTDSLowerDrawer
import java.time.Duration
import listitem.FTDSListItemViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The personal-information screens, opened from their list: the legal name is shown, the
 * addresses are listed, the annual income and the greeting name are saved from their edit screens
 * (the address and income usage screens open from their cards).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w400dp-h1600dp")
class ProfileScreensTest : AccountsTestSupport() {

    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun open(start: Int): SecurityScreenHost {
        signIn()
        val intent = Intent(app, SecurityScreenHost::class.java).putExtra(SecurityScreenHost.START, start)
        return Robolectric.buildActivity(SecurityScreenHost::class.java, intent).setup().get()
    }

    private fun nav(activity: SecurityScreenHost): NavController =
        (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController

    private fun rows(activity: SecurityScreenHost, listId: Int): List<FTDSListItemViewHolder> {
        val list = activity.findViewById<RecyclerView>(listId) ?: return emptyList()
        return (0 until list.childCount).mapNotNull { list.getChildViewHolder(list.getChildAt(it)) as? FTDSListItemViewHolder }
    }

    /** Taps the personal-information row titled [title] and waits for [destination]. */
    private fun openRow(activity: SecurityScreenHost, title: Int, destination: Int) {
        val text = activity.getString(title)
        var row: FTDSListItemViewHolder? = null
        waitUntil("the row $text") {
            frame()
            row = rows(activity, R.id.personalInfoRecyclerView).firstOrNull { it.binding.titleText.text.toString() == text }
            row != null
        }
        row!!.itemView.performClick()
        waitUntil("the screen for $text") { frame(); nav(activity).currentDestination?.id == destination }
    }

    /** Opens the screen's "how we use this" card (its lower drawer holds the buttons) and comes back. */
    private fun infoCard(activity: SecurityScreenHost, card: Int, destination: Int) {
        val from = nav(activity).currentDestination?.id
        activity.findViewById<View>(card).findViewById<View>(R.id.card_view).performClick()
        waitUntil("the usage screen") { frame(); nav(activity).currentDestination?.id == destination }
        activity.findViewById<View>(R.id.got_it_button).performClick()
        waitUntil("back") { frame(); nav(activity).currentDestination?.id == from }
    }

    /** Lets the screen take in what was typed, then taps the lower drawer's save button. */
    private fun save(activity: SecurityScreenHost) {
        frame()
        assertEquals(View.VISIBLE, activity.findViewById<FTDSLowerDrawer>(R.id.lower_drawer).rightButton!!.visibility)
        activity.findViewById<FTDSLowerDrawer>(R.id.lower_drawer).rightButton!!.performClick()
    }

    @Test
    fun legalNameAndAddressesAreShown() {
        val activity = open(R.id.personalInformationFragment)
        assertFalse(activity.findViewById<View>(R.id.loading_alert).isShown) // shown only when the profile fails to load
        waitUntil("the rows") { frame(); rows(activity, R.id.personalInfoRecyclerView).isNotEmpty() }
        assertFalse(rows(activity, R.id.personalInfoRecyclerView).any { it.binding.titleText.text.startsWith("Personal info list") })
        // A drag on the list reaches its pull-to-refresh (an empty one on top of the list threw on any touch).
        val at = IntArray(2).also { activity.findViewById<View>(R.id.personalInfoRecyclerView).getLocationInWindow(it) }; val t0 = android.os.SystemClock.uptimeMillis()
        for (dt in listOf(0L, 50L)) activity.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0 + dt, if (dt == 0L) 0 else 2, at[0] + 10f, at[1] + 10f + dt, 0))
        openRow(activity, R.string.personal_info_list_legal_name, R.id.legalNameFragment)
        waitUntil("the legal name") { frame(); activity.findViewById<TextView>(R.id.input_value).text.toString() == "Alexandra J Morgan" }
        assertFalse(activity.findViewById<View>(R.id.input_value).isEnabled) // display-only: its disabled input layout holds it

        nav(activity).navigateUp()
        openRow(activity, R.string.personal_info_list_address_singular, R.id.viewAddressFragment)
        waitUntil("the addresses") {
            frame()
            rows(activity, R.id.addressDetails).map { it.binding.titleText.text.toString() } == listOf("418 Linden Avenue")
        }
        infoCard(activity, R.id.include, R.id.addressUsageFragment)
    }

    @Test
    fun incomeAndGreetingAreSavedFromTheirScreens() {
        val activity = open(R.id.personalInformationFragment)
        openRow(activity, R.string.personal_info_list_annual_income, R.id.editIncomeFragment)
        infoCard(activity, R.id.income_info_card, R.id.incomeUsageFragment)
        activity.findViewById<TextView>(R.id.income_value).text = "85000"
        save(activity)
        waitUntil("the income confirmation") { frame(); nav(activity).currentDestination?.id == R.id.incomeConfirmationFragment }
        save(activity)
        waitUntil("income saved") { frame(); nav(activity).currentDestination?.id == R.id.personalInformationFragment }

        openRow(activity, R.string.personal_info_list_preferred_name, R.id.editGreetingNameFragment)
        waitUntil("the greeting") { frame(); activity.findViewById<TextView>(R.id.greeting_name_value).text.isNotEmpty() }
        activity.findViewById<TextView>(R.id.greeting_name_value).text = "Lexi"
        save(activity)
        waitUntil("greeting saved") { frame(); nav(activity).currentDestination?.id == R.id.personalInformationFragment }
        val greeting = activity.getString(R.string.personal_info_list_preferred_name)
        waitUntil("the new greeting listed") {
            frame()
            rows(activity, R.id.personalInfoRecyclerView).any {
                it.binding.titleText.text.toString() == greeting && it.binding.subtitleText.text.toString() == "Lexi"
            }
        }
    }
}
