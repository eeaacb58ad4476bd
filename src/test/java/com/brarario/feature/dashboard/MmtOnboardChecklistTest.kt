package com.brarario.feature.dashboard

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.adobe.marketing.mobile.MobileCore
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardItem
import com.brarario.feature.dashboard.ui.momentum.CheckListRecyclerViewAdapter
import driver.Device
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The marketing service's stand-in serves the onboarding checklist for the seed's casey.lin, whose
 * Preferred Checking is new: its dashboard row shows the set-up button, which opens the checklist
 * for that account with the served items; the funding item opens the fund-account screen.
 */
@RunWith(RobolectricTestRunner::class)
class MmtOnboardChecklistTest : DashboardJobsTestSupport() {

    @Test
    fun theSetUpButtonOpensTheChecklist() {
        val activity = signInToDashboard("casey.lin", "Birch@Lane31")
        var button: View? = null
        waitUntil("the set-up button") {
            button = row(activity, "Preferred Checking 5580")?.findViewById(R.id.goToNewAccountsButton)
            button?.isShown == true
        }
        Device.tap(button!!)

        var checklist: RecyclerView? = null
        waitUntil("the checklist") {
            checklist = activity.findViewById(R.id.createAccountRecyclerView)
            activity.findViewById<TextView>(R.id.account_name)?.text == "Preferred Checking 5580" &&
                (checklist?.adapter as? CheckListRecyclerViewAdapter)?.notStartedCheckListItems?.isNotEmpty() == true
        }
        val todo = (checklist!!.adapter as CheckListRecyclerViewAdapter).notStartedCheckListItems
        assertEquals(MMTOnboardItem.entries.toList(), todo.map { it.itemName })
        assertEquals("Fund your account", todo.first().content?.title)

        waitUntil("the funding item") { tapText(checklist!!, "Fund your account") }
        waitUntil("the fund-account screen") { activity.findViewById<View>(R.id.bankTransfer) != null }
    }

    @Test
    fun theNewAccountIsTrackedUnderItsIndexedKeys() {
        standIn("/standin/flags", """{"mobile_marketing_module_enabled": true, "mobile_marketing_analytics_enabled": true}""")
        val activity = signInToDashboard("casey.lin", "Birch@Lane31")
        var button: View? = null
        waitUntil("the set-up button") {
            button = row(activity, "Preferred Checking 5580")?.findViewById(R.id.goToNewAccountsButton)
            button?.isShown == true
        }
        // Back from the checklist, the dashboard tracks the accounts still to set up.
        Device.tap(button!!)
        waitUntil("the checklist") { activity.findViewById<View>(R.id.createAccountRecyclerView) != null }
        activity.onBackPressedDispatcher.onBackPressed()
        var data: Map<*, *>? = null
        waitUntil("the eligible accounts tracked") {
            data = MobileCore.dispatchedEvents().lastOrNull { "${it.eventData["action"]}".endsWith("mmt_eligible_accounts_displayed") }?.eventData?.get("contextdata") as? Map<*, *>
            data != null
        }
        assertEquals(data.toString(), "5580", data!!["53mbl.acc_lastfour.1"])
    }
}
