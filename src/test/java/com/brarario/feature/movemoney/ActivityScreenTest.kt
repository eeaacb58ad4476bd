package com.brarario.feature.movemoney

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.movemoney.fragments.transfer.amount.TransactionSettingsBaseFragment
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewFragment
import com.brarario.feature.movemoney.enums.ActivityType
import com.brarario.feature.movemoney.fragments.activity.TransactionDetailsFragment
import com.brarario.feature.movemoney.fragments.activity.ViewAllActivityFragment
import com.brarario.feature.movemoney.model.network.request.bodies.ActivityRequestBody
import com.brarario.feature.movemoney.network.MoveMoneyRepository
import java.math.BigDecimal
import java.time.LocalDate
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tabtoggle.FTDSTabToggle

/**
 * Move Money's "View activity": a transfer scheduled for next week is listed under Scheduled, and
 * tapping it opens its details, whose Edit changes its amount.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityScreenTest : MoveMoneyScreenSupport() {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aScheduledTransferIsListedOpenedAndEdited() {
        signInOnLoginScreen()
        // Scheduled as the transfer screens submit it (MoveMoneyRepository.postActivity).
        await("the scheduled transfer") {
            MoveMoneyRepository().postActivity(
                ActivityRequestBody(
                    id = null, requestGuid = UUID.randomUUID().toString(), toAccountId = SAVINGS, fromAccountId = CHECKING,
                    recurringId = null, amount = BigDecimal("43.21"), dueDate = LocalDate.now().plusDays(7).toString(), isImmediate = false,
                    frequency = null, additionalPrincipleAmount = null, memo = "rent share", endDate = null,
                    numberOfTransactions = null, expressDelivery = null, fromAccountType = null, fromAccountBalance = null,
                    toAccountType = null, toAccountBalance = null, activityType = ActivityType.INTERNAL_TRANSFER.key, electronicBillingEnabled = null
                )
            )
        }
        val (activity, dashboard) = openMoveMoney()

        tap(dashboard.binding.actionViewActivity.binding.cardView)
        assertFalse(activity.await<ViewAllActivityFragment>("the activity").requireView().findViewById<View>(R.id.searchTransactionActivities).isShown) // opened by the search button
        val list = activity.await<ViewAllActivityFragment>("the activity").requireView().findViewById<RecyclerView>(R.id.viewAllActivityRecyclerView)
        // Its row is on the screen, under the tabs and its date.
        waitUntil("the row on screen") { (0 until list.childCount).any { texts(list.getChildAt(it)).any { t -> "43.21" in t } && list.getChildAt(it).getGlobalVisibleRect(android.graphics.Rect()) } }
        tapRow(list, "43.21")

        val details = activity.await<TransactionDetailsFragment>("the transfer's details")
        waitUntil("the details") { texts(details.requireView()).any { "43.21" in it } }
        assertTrue(texts(details.requireView()).any { "Rainy Day Fund" in it })
        // Its properties stand one under another (side by side, all but the first ran off the screen).
        assertEquals(android.widget.LinearLayout.VERTICAL, details.requireView().findViewById<android.widget.LinearLayout>(R.id.layoutProperties).orientation)
        assertFalse(details.requireView().findViewById<View>(R.id.textViewViewSeries).isShown) // a one-off transfer has no series
        // The details first, then Edit and Cancel; the automatic-payment note (a blank line before) only for such payments.
        details.binding.apply { assertReadsDown(layoutProperties, editTransfer, cancelTransfer) }
        assertFalse(details.requireView().findViewById<View>(R.id.text_automatic_payments_detail_alert_message).isShown)

        // Edited from its details: a new amount, reviewed and saved over the scheduled one.
        tap(details.requireView().findViewById<View>(R.id.editTransfer))
        val settings = activity.await<TransactionSettingsBaseFragment>("the transfer's settings")
        settings.binding.amountTextField.apply { requestFocus(); setText("50.00") }
        tap(settings.binding.settingsLowerDrawer.rightButton!!)
        tap(activity.await<TransactionReviewFragment>("the review").binding.transferLowerDrawer.rightButton!!)
        waitUntil("the new amount on the server") {
            MoveMoneyRepository().clearActivities()
            (await("the activities") { MoveMoneyRepository().getActivities() } as NetworkResult.Success).response
                .upcomingActivities.singleOrNull { it.memo == "rent share" }?.amount?.compareTo(BigDecimal("50.00")) == 0
        }
    }

    @Test
    fun historyIsReadToItsOldestRow() {
        signInOnLoginScreen()
        for (cents in 1..10) await("transfer $cents") {
            MoveMoneyRepository().postActivity(
                ActivityRequestBody(
                    id = null, requestGuid = UUID.randomUUID().toString(), toAccountId = SAVINGS, fromAccountId = CHECKING,
                    recurringId = null, amount = BigDecimal("1.$cents"), dueDate = LocalDate.now().toString(), isImmediate = true,
                    frequency = null, additionalPrincipleAmount = null, memo = null, endDate = null,
                    numberOfTransactions = null, expressDelivery = null, fromAccountType = null, fromAccountBalance = null,
                    toAccountType = null, toAccountBalance = null, activityType = ActivityType.INTERNAL_TRANSFER.key, electronicBillingEnabled = null
                )
            )
        }
        val (activity, dashboard) = openMoveMoney()
        tap(dashboard.binding.actionViewActivity.binding.cardView)
        val all = activity.await<ViewAllActivityFragment>("the activity").requireView()
        tap(all.findViewById<FTDSTabToggle>(R.id.activityGroup).binding.thirdTab)
        val list = all.findViewById<RecyclerView>(R.id.viewAllActivityRecyclerView)
        waitUntil("the history") { list.adapter!!.itemCount >= 10 }
        // Scrolled to its end, the oldest row stands whole on the screen (the list ran on below the screen's bottom).
        val last = list.adapter!!.itemCount - 1
        list.scrollToPosition(last)
        waitUntil("the oldest row laid out") { list.findViewHolderForAdapterPosition(last) != null }
        val row = list.findViewHolderForAdapterPosition(last)!!.itemView
        val seen = android.graphics.Rect()
        assertTrue(row.getGlobalVisibleRect(seen) && seen.height() == row.height)
    }
}
