package com.brarario.feature.accountsecurity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.core.contract.accounts.models.Account
import com.brarario.feature.dashboard.AccountsTestSupport
import com.brarario.feature.profile.R
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.MainApplication
import com.dalvenia.mobilebanking.digital.LoginTestSupport.FRAME
import com.dalvenia.mobilebanking.digital.LoginTestSupport.shownText
import com.dalvenia.mobilebanking.digital.LoginTestSupport.shownView
import com.dalvenia.mobilebanking.digital.LoginTestSupport.tapWhenShown
import com.dalvenia.mobilebanking.digital.LoginTestSupport.waitFor
import driver.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Profile, Security & SmartShield, SmartShield: the gauge goes into the app bar and the checklist
 * lists the stand-in server's open tasks for alex.morgan, on the screen.
 */
@RunWith(RobolectricTestRunner::class)
class SmartShieldScreenTest : AccountsTestSupport() {

    @Test
    fun theSecurityListOpensTheChecklist() {
        val main = LoginTestSupport.signInToProfile()
        tapWhenShown("Security & SmartShield")
        tapWhenShown(main.getString(R.string.smart_shield_list_item))
        val tasks = listOf(R.string.smart_shield_action_contact_title, R.string.smart_shield_action_paperless_title,
            R.string.smart_shield_action_quiz_title).map { main.getString(it) }
        waitFor("the checklist", FRAME) { tasks.all { shownText(it) != null } }
        assertEquals(1, main.appBar.binding.headerContainer.childCount)
        // The tabs over their tasks, then "Manage login" over its rows.
        fun top(id: Int) = IntArray(2).also { shownView<View>(id).getLocationOnScreen(it) }[1]
        val order = listOf(R.id.completeIncompleteTab, R.id.smartShieldTaskRecyclerView, R.id.manageLoginTitle, R.id.loginManagementRecyclerView)
        assertTrue(order.map { main.resources.getResourceEntryName(it) to top(it) }.toString(), order.zipWithNext().all { (a, b) -> top(a) < top(b) })
        assertTrue(shownView<RecyclerView>(R.id.smartShieldTaskRecyclerView).getChildAt(0).getGlobalVisibleRect(Rect()))
        // the last row and the carousel under the rows scroll into view
        val list = shownView<RecyclerView>(R.id.smartShieldTaskRecyclerView)
        for (view in listOf(list.getChildAt(list.childCount - 1), shownView<RecyclerView>(R.id.smartshieldCarousel))) {
            Device.scrollIntoView(view)
            assertTrue(view.getGlobalVisibleRect(Rect()))
        }
    }

    /**
     * With the ID alert on, balances that arrive after the user went on from the checklist (User ID) leave that
     * screen standing, and back on the checklist its card opens the ID alert account.
     */
    @Test
    fun balancesAfterLeavingTheChecklistKeepTheNextScreen() {
        val flag = "mobile-dashboard-front-end-idalert_enabled"
        LoginTestSupport.postFlags(mapOf(flag to true))
        try {
            val main = LoginTestSupport.signInToProfile()
            tapWhenShown("Security & SmartShield")
            tapWhenShown(main.getString(R.string.smart_shield_list_item))
            waitFor("the checklist", FRAME) { shownText(main.getString(R.string.smart_shield_action_quiz_title)) != null }
            tapWhenShown(main.getString(R.string.user_id))
            waitFor("the user ID screen", FRAME) { main.navController.currentDestination?.id == R.id.userIdResetFragment }
            // What would end the app on a phone.
            val errors = mutableListOf<Throwable>()
            Thread.currentThread().setUncaughtExceptionHandler { _, e -> errors += e }
            val idAlert = Account(accountId = "ID-7", accountType = "ID_ALERT")
            assertTrue((app as MainApplication).getDashboardProvider().balancesFlow().tryEmit(listOf(idAlert)))
            LoginTestSupport.idle()
            Thread.currentThread().uncaughtExceptionHandler = null
            assertTrue(errors.toString(), errors.isEmpty())
            assertEquals(R.id.userIdResetFragment, main.navController.currentDestination?.id)
            main.onBackPressedDispatcher.onBackPressed()
            waitFor("the card", FRAME) { shownText(main.getString(R.string.identity_alert_card_description_enrolled)) != null }
        } finally {
            LoginTestSupport.postFlags(mapOf(flag to false))
        }
    }
}
