package com.brarario.feature.dashboard

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardAccount
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardCompletionType
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardContent
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardContent.ItemContent
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardData
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardItem
import com.brarario.core.contract.marketing.mmtonboard.viewmodel.MMTOnboardViewModel
import com.brarario.feature.dashboard.ui.momentum.CheckListRecyclerViewAdapter
import com.dalvenia.mobilebanking.digital.MainActivity
import java.time.Duration
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Onboarding data for a new checking account (the marketing stand-in serves none, so the test puts
 * it into the activity's MMTOnboardViewModel) reaches the dashboard row through the onboarding
 * observer; the row's set-up button opens the onboarding checklist for that account, whose funding
 * item opens the fund-account screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MmtOnboardChecklistTest : AccountsTestSupport() {

    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Test
    fun theSetUpButtonOpensTheChecklist() {
        val rule = MMTOnboardContent.ItemRule(ItemContent("Fund your account", "Move money in", true), null,
            ItemContent("Account funded"), null, MMTOnboardCompletionType.COMMITTED, null, null)
        val data = MMTOnboardData(emptyMap(), listOf(MMTOnboardAccount("4417", LocalDateTime.now().minusDays(3))),
            MMTOnboardContent("", MMTOnboardItem.entries.associateWith { rule }))
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        lateinit var list: RecyclerView
        waitUntil("the checking row") {
            frame()
            list = activity.findViewById(R.id.dashboardRecyclerView) ?: return@waitUntil false
            (0 until list.childCount).any { (list.getChildAt(it).findViewById<TextView>(R.id.accountNameTextView))?.text == "Essential Checking 4417" }
        }
        val onboarding = ViewModelProvider(activity)[MMTOnboardViewModel::class.java]
        onboarding.dataState.value = data

        var button: View? = null
        waitUntil("the set-up button") {
            frame()
            button = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.accountNameTextView)?.text == "Essential Checking 4417" }
                ?.findViewById<View>(R.id.goToNewAccountsButton)
            button?.visibility == View.VISIBLE
        }
        button!!.performClick()

        var checklist: RecyclerView? = null
        waitUntil("the checklist") {
            frame()
            checklist = activity.findViewById(R.id.createAccountRecyclerView)
            activity.findViewById<TextView>(R.id.account_name)?.text == "Essential Checking 4417"
        }
        // The checklist refreshes the onboarding data when it opens; the data is given again.
        onboarding.dataState.value = data
        frame()
        val todo = (checklist!!.adapter as CheckListRecyclerViewAdapter).notStartedCheckListItems
        assertEquals(MMTOnboardItem.entries.toList(), todo.map { it.itemName })
        assertEquals("Fund your account", todo.first().content?.title)

        // The first to-do item (funding) opens the fund-account screen for the same account. The list
        // is laid out phone-sized first: the host's small default screen shows only the header rows.
        checklist!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        checklist!!.layout(0, 0, 1080, 1920)
        (0 until checklist!!.childCount).map { checklist!!.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.description)?.text == "Fund your account" }
            .findViewById<View>(R.id.cardview).performClick()
        waitUntil("the fund-account screen") { frame(); activity.findViewById<View>(R.id.bankTransfer) != null }
    }
}
