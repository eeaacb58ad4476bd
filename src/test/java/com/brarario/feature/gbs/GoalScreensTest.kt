package com.brarario.feature.gbs

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.dashboard.AccountsTestSupport
import com.brarario.feature.dashboard.network.accountdetails.AccountDetailsRepositoryImpl
import com.brarario.feature.gbs.databinding.FragmentGoalActionDeleteBinding
import com.brarario.feature.gbs.databinding.FragmentGoalEditBinding
import com.brarario.feature.gbs.databinding.FragmentGoalSummaryBinding
import com.brarario.feature.gbs.databinding.FragmentGoalValuesBinding
import com.brarario.feature.gbs.databinding.FragmentSmartSavingsEntryBinding
import com.brarario.feature.gbs.databinding.FragmentSmartSavingsLimitBinding
import com.brarario.feature.gbs.databinding.FragmentSmartSavingsReviewBinding
import com.brarario.feature.gbs.databinding.FragmentSmartSavingsThresholdBinding
import com.brarario.feature.gbs.model.Account
import com.brarario.feature.gbs.model.Accounts
import com.brarario.feature.gbs.model.Goal
import com.brarario.feature.gbs.model.Transactions
import com.brarario.feature.gbs.network.GoalBasedSavingsRepository
import com.brarario.feature.gbs.ui.adapters.TransactionsRecyclerPagingAdapter
import com.brarario.feature.gbs.ui.fragments.creategoal.GoalCategoryListFragment
import com.brarario.feature.gbs.ui.fragments.creategoal.GoalSummaryFragment
import com.brarario.feature.gbs.ui.fragments.creategoal.GoalValuesFragment
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalActionDeleteFragment
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalDetailsFragment
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalEditFragment
import com.brarario.feature.gbs.ui.fragments.goalsTab.GoalsTabEntryFragment
import com.brarario.feature.gbs.ui.fragments.scheduledSavings.ScheduledSavingsFragment
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsEntryFragment
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsLimitFragment
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsReviewFragment
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsThresholdFragment
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.MainActivity
import java.math.BigDecimal
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A goal on the Goals tab as its screens take it (see aGoalIsCreatedEditedAndDeletedFromTheGoalsTab). Smart savings as the
 * account summary opens it for a savings account: start, weekly limit, threshold (at least $300),
 * review, submit. Scheduled savings, opened the same way, reads the account's status (off) and
 * tells how to set it up for the account.
 */
@RunWith(RobolectricTestRunner::class)
class GoalScreensTest : AccountsTestSupport() {
    /** The seed's riley.hart's Momentum Savings. */
    private val RILEY_SAVINGS = "4a8c06d2e1"

    private fun MainActivity.screens(): List<Fragment> = generateSequence(supportFragmentManager.primaryNavigationFragment) {
        it.childFragmentManager.primaryNavigationFragment ?: it.childFragmentManager.fragments.lastOrNull()
    }.toList()

    private inline fun <reified T : Fragment> MainActivity.await(what: String): View {
        waitUntil(what) { screens().lastOrNull() is T && screens().last().view != null }
        return screens().last().requireView().apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 4000)
        }
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /** The first words shown in each text input layout of [layouts] (its label, above the field and its feedback), but the field's own. */
    private fun labels(vararg layouts: View) = layouts.map { l -> l.all().firstOrNull { it is TextView && it !is EditText && it.isShown && it.width > 0 }?.let { (it as TextView).text.toString() } }

    /** The goal's action tile with [text] on the details screen. */
    private fun View.action(text: String): View = findViewById<RecyclerView>(R.id.goalActionsGrid).all()
        .first { tile -> tile.hasOnClickListeners() && tile.all().any { (it as? TextView)?.text == text } }

    private fun goalNames(account: String): List<String?> = (await("goals") { GoalBasedSavingsRepository().getGoalsV2(account) } as NetworkResult.Success)
        .response.accounts.orEmpty().values.flatMap { it.goals.orEmpty() }.map { it.name }

    /** Taps the button [id] of the bottom sheet that shows over the screens. */
    private fun MainActivity.tapSheetButton(id: Int) {
        fun all(fm: androidx.fragment.app.FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        waitUntil("the sheet's button") {
            all(supportFragmentManager).filterIsInstance<androidx.fragment.app.DialogFragment>()
                .firstNotNullOfOrNull { it.dialog?.takeIf { d -> d.isShowing }?.window?.decorView?.findViewById<View>(id) }?.performClick() == true
        }
    }

    /**
     * A Momentum Savings customer (the seed's riley.hart, signed in on the login screen) has the Goals tab: a goal is
     * created there (category, name, amount, six months), its card opens its details, whose "Edit goal" renames it and
     * whose "Delete goal" deletes it, back to the tab.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xhdpi")
    fun aGoalIsCreatedEditedAndDeletedFromTheGoalsTab() {
        val activity = createGoalAsRiley()
        waitUntil("the categories") { LoginTestSupport.tap(activity.window.decorView, "Vacation") }
        with(FragmentGoalValuesBinding.bind(activity.await<GoalValuesFragment>("the goal's values"))) {
            assertEquals(listOf("Goal amount", "Goal name"), labels(textInputGoalAmount, textInputGoalName))
            // Continue with no name: the screen reads heading, date heading and choices, the fields with "Enter a name.", Continue last.
            lowerDrawer.rightButton!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 4000)
            fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
            assertEquals("Goal date", dateSectionTitle.text.toString())
            val reading = listOf("title" to title, "date heading" to dateSectionTitle, "six months" to radioButtonSixMonths, "twelve months" to radioButtonTwelveMonths,
                "custom date" to radioButtonCustomDate, "amount" to textInputGoalAmount, "name" to textInputGoalName, "Continue" to lowerDrawer)
            assertEquals(reading.map { it.first }, reading.sortedBy { top(it.second) }.map { it.first })
            val enterAName = textInputGoalName.all().first { it.isShown && (it as? TextView)?.text?.toString() == "Enter a name." }
            assertTrue(top(enterAName) + enterAName.height <= top(lowerDrawer))
            textInputGoalNameEdit.setText("Trip")
            textInputGoalAmountEdit.setText("$18,000.00")
            radioButtonSixMonths.performClick()
            with(radioButtonSixMonths.binding) { assertTrue("${title.text} drawn over ${subTitle.text}", subTitle.isShown && title.left >= button.right && subTitle.top >= title.bottom) } // circle, title beside it, date below
            lowerDrawer.rightButton!!.performClick()
        }
        FragmentGoalSummaryBinding.bind(activity.await<GoalSummaryFragment>("the summary")).lowerDrawer.rightButton!!.performClick()
        activity.tapSheetButton(R.id.confirmBottomSheetButton)

        waitUntil("the goal's card") { (activity.screens().lastOrNull() as? GoalsTabEntryFragment)?.view?.findViewById<RecyclerView>(R.id.goalCardRecycler)?.childCount?.let { it > 0 } == true }
        activity.await<GoalsTabEntryFragment>("the Goals tab").findViewById<RecyclerView>(R.id.goalCardRecycler).getChildAt(0).all().first { it.hasOnClickListeners() }.performClick()

        val details = activity.await<GoalDetailsFragment>("the goal's details")
        val advice = details.findViewById<View>(R.id.savingsStatement).findViewById<TextView>(R.id.cardSummary).text.toString()
        assertTrue(advice, Regex("Save \\$\\d,\\d{3}\\.00 a month to reach your goal\\.").matches(advice)) // $14,550.00 over 5-6 months
        details.action("Edit goal").performClick()
        with(FragmentGoalEditBinding.bind(activity.await<GoalEditFragment>("edit goal"))) {
            assertEquals(listOf("Goal amount", "Target date", "Goal name"), labels(summaryEditGoalAmount, summaryEditGoalDate, summaryEditGoalName))
            fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
            assertTrue("Confirm below the fields", listOf(summaryEditGoalName, summaryEditCategoryTypes, summaryEditGoalAmount, summaryEditGoalDate).all { top(it) < top(confirmButton) })
            summaryEditGoalNameEdit.setText("Beach trip")
            confirmButton.performClick()
        }
        activity.await<GoalDetailsFragment>("back on the details").action("Delete goal").performClick()
        assertEquals(listOf("Beach trip"), goalNames(RILEY_SAVINGS))

        with(FragmentGoalActionDeleteBinding.bind(activity.await<GoalActionDeleteFragment>("delete goal"))) {
            assertEquals(listOf("Beach trip", "Deleting this goal can't be undone.", "Delete", "Nevermind"),
                listOf(goalNameText, helperText, deleteButton, nevermindBtn).filter { it.width > 0 }.map { it.text.toString() })
            deleteButton.performClick()
        }
        activity.await<GoalsTabEntryFragment>("back on the Goals tab")
        assertEquals(emptyList<String>(), goalNames(RILEY_SAVINGS))
    }

    /** riley.hart signs in on the login screen, opens the Goals tab and taps Create goal. */
    private fun createGoalAsRiley(): com.dalvenia.mobilebanking.digital.MainActivity {
        val activity = LoginTestSupport.signInToMainActivity("riley.hart", "Summit#Save42")
        val goalsTab = com.dalvenia.mobilebanking.digital.R.id.mobile_nav_bank_goals
        waitUntil("the Goals tab") { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); activity.findViewById<View>(goalsTab)?.isShown == true }
        activity.findViewById<View>(goalsTab).performClick()
        waitUntil("Create goal") { LoginTestSupport.tap(activity.window.decorView, "Create goal") }
        return activity
    }

    /** Back from a goal's creation stays in the Goals tab's own screens (its nav host takes back), not the dashboard. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xhdpi")
    fun backFromCreatingAGoalReturnsToTheGoalsTab() {
        val activity = createGoalAsRiley()
        activity.await<GoalCategoryListFragment>("the categories")
        activity.onBackPressedDispatcher.onBackPressed()
        activity.await<GoalsTabEntryFragment>("back on the Goals tab")
    }

    @Test
    fun smartSavingsIsSetUpThroughItsScreens() {
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The account summary's "Smart savings" quick action (AccountSummaryFragment.launchSmartSavings).
        val quickAction = bundleOf(
            "CHECKING_ACCOUNTS" to Accounts(listOf(Account(CHECKING, "4417", "Essential Checking"))),
            "SAVINGS_ACCOUNT" to Account(SAVINGS, "8802", "Rainy Day Fund"),
        )
        activity.navController.navigate(R.id.gbs_root_smart_savings_navigation, quickAction)
        FragmentSmartSavingsEntryBinding.bind(activity.await<SmartSavingsEntryFragment>("smart savings")).startSavingsButton.performClick()
        with(FragmentSmartSavingsLimitBinding.bind(activity.await<SmartSavingsLimitFragment>("weekly limit"))) {
            assertEquals(listOf("Weekly limit"), labels(weeklyLimitTextInput))
            fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
            assertTrue("the words, the field, then Continue", top(helperText) < top(weeklyLimitTextInput) && top(weeklyLimitTextInput) < top(infoText) && top(infoText) < top(lowerDrawer))
            weeklyLimitTextInputEdit.setText("50.00")
            lowerDrawer.rightButton!!.performClick()
        }
        with(FragmentSmartSavingsThresholdBinding.bind(activity.await<SmartSavingsThresholdFragment>("threshold"))) {
            assertEquals(listOf("Threshold limit"), labels(thresholdLimitTextInput))
            fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
            assertTrue("the words, the field and its minimum, then Continue", top(helperText) < top(thresholdLimitTextInput) && top(thresholdLimitTextInput) < top(infoText) && top(infoText) < top(lowerDrawer))
            // Below the $300 minimum the threshold is refused with the error dialog.
            thresholdLimitTextInputEdit.setText("250.00")
            lowerDrawer.rightButton!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("ERROR_DIALOG", activity.screens().last().tag)
            thresholdLimitTextInputEdit.setText("300.00")
            lowerDrawer.rightButton!!.performClick()
        }
        FragmentSmartSavingsReviewBinding.bind(activity.await<SmartSavingsReviewFragment>("review")).lowerDrawer.rightButton!!.performClick()
        waitUntil("the flow closed") { activity.navController.currentDestination?.id == com.dalvenia.mobilebanking.digital.R.id.dashboardFragment }

        val (on, settings) = await("smart savings") { GoalBasedSavingsRepository().getSmartSavingsByAccountId(SAVINGS) }
        assertEquals(true, on)
        assertEquals(listOf(CHECKING, "50.00", "300.00"), listOf(settings!!.sourceAccountId, settings.saveWeeklyMaxAmount.toString(), settings.saveMinTransAmount.toString()))
        // The account summary's "Smart Savings: On" reads it from the account's details.
        assertEquals(true, (await("details") { AccountDetailsRepositoryImpl().getAccountDetails(SAVINGS) } as NetworkResult.Success)
            .response.accountDetails?.resource?.isSmartSavingsEnabled)

        // Opened again with the settings saved: the switch, with the words of what it turns on and off above it.
        activity.navController.navigate(R.id.gbs_root_smart_savings_navigation, quickAction)
        with(FragmentSmartSavingsEntryBinding.bind(activity.await<SmartSavingsEntryFragment>("smart savings, set up"))) {
            waitUntil("the saved settings") { switchSavings.isShown && switchText.text.toString() == "On" }
            assertTrue(toggleLabel.isShown)
            assertEquals("Move extra money to my goals automatically", toggleLabel.text.toString())
        }
    }

    @Test
    fun scheduledSavingsOpensForTheSavingsAccount() {
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The account summary's "Scheduled savings" quick action (AccountSummaryFragment.launchScheduledSavings).
        activity.navController.navigate(R.id.gbs_scheduled_savings_graph, bundleOf(
            "SELECTED_ACCOUNT" to Account(SAVINGS, "8802", "Rainy Day Fund"),
            "SCHEDULED_SAVINGS_ENABLED" to false,
        ))
        // The account's status is read from the server: loaded (the spinner gone) and off (no transfers button).
        waitUntil("the set-up text and the status") {
            activity.await<ScheduledSavingsFragment>("scheduled savings").let { screen ->
                screen.all().any { (it as? TextView)?.text?.contains("Rainy Day Fund x8802") == true } &&
                    screen.findViewById<View>(R.id.loading_indicator).visibility == View.GONE && screen.findViewById<View>(R.id.secondaryButton).visibility == View.GONE
            }
        }
    }

    /** The goal's transaction list (GoalTransactionFragment): each page starts with its day's header, so a day that runs over a page break has one header twice; only the first shows. */
    @Test
    fun aDayOverAPageBreakShowsItsHeaderOnceAtTheTop() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().apply { setTheme(R.style.Theme_App) }
        val day = LocalDate.now().minusDays(3).toString() + "T09:00:00"
        val adapter = TransactionsRecyclerPagingAdapter(Account(SAVINGS)) {}
        adapter.submitData(activity.lifecycle, PagingData.from(listOf(Transactions.Header(day), Transactions.GoalTransaction(id = "1"), Transactions.Header(day), Transactions.GoalTransaction(id = "2"))))
        shadowOf(Looper.getMainLooper()).idle()
        val headers = (0 until adapter.itemCount).filter { adapter.peek(it) is Transactions.Header }.map { p ->
            adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(p)).also { adapter.onBindViewHolder(it, p) }.itemView.visibility == View.VISIBLE
        }
        assertEquals(listOf(true, false), headers)
    }
}
