package com.brarario.feature.movemoney

import androidx.recyclerview.widget.RecyclerView
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.error.NetworkErrorReader
import com.brarario.feature.movemoney.enums.ActivityType
import com.brarario.feature.movemoney.fragments.activity.TransactionDetailsFragment
import com.brarario.feature.movemoney.fragments.activity.ViewAllActivityFragment
import com.brarario.feature.movemoney.fragments.transfer.DestinationAccountSelectFragment
import com.brarario.feature.movemoney.fragments.transfer.SourceAccountSelectFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.AmountDetailsFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.TransactionSettingsBaseFragment
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewFragment
import com.brarario.feature.movemoney.model.TransactionActivity
import com.brarario.feature.movemoney.model.generic.Resource
import com.brarario.feature.movemoney.model.isTransactisRecurring
import com.brarario.feature.movemoney.network.MoveMoneyRepository
import com.brarario.feature.movemoney.repository.ActivitiesInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal
import tabtoggle.FTDSTabToggle

/**
 * Automatic payments of a card billed by invoice (sam.rivera's Momentum Visa in the seed): Move Money,
 * "Transfer money", checking, the card, the automatic payment switch, the payment amount (the minimum
 * payment, then a fixed $75.00), the review and submit; the stand-in server then holds the monthly
 * invoiced payment with the chosen amount rule.
 */
@RunWith(RobolectricTestRunner::class)
class AutopayScreenTest : MoveMoneyScreenSupport() {

    @Test
    fun automaticPaymentsAreSetUpForAnInvoicedCard() {
        signInOnLoginScreen("sam.rivera", "Harbor!Light7")
        val (activity, dashboard) = openMoveMoney()

        tap(dashboard.binding.actionTransferMoney.binding.cardView)
        tapRow(activity.await<SourceAccountSelectFragment>("the source accounts").requireView().findViewById<RecyclerView>(R.id.recyclerSelectSourceAccount), "Momentum Checking")
        tapRow(activity.await<DestinationAccountSelectFragment>("the destination accounts").requireView().findViewById<RecyclerView>(R.id.recyclerSelectDestinationAccount), "Momentum Visa")

        val settings = activity.await<TransactionSettingsBaseFragment>("the payment settings")
        waitUntil("the automatic payment switch") { settings.binding.automaticPaymentToggle.listItemRootView.isShown }
        tap(settings.binding.automaticPaymentToggle.autoBillPayerSwitch)
        assertTrue(settings.binding.automaticPaymentToggle.autoBillPayerSwitch.isChecked)

        // The payment amount screen (its disclaimer's reset once crashed it): the minimum payment, then a fixed amount.
        tap(settings.binding.amountDetails)
        var amount = activity.await<AmountDetailsFragment>("the payment amount").requireView()
        tap(amount.findViewById(R.id.radioButtonMinimumPayment))
        tap(amount.findViewById<drawer.FTDSLowerDrawer>(R.id.amountLowerDrawer).rightButton!!)
        waitUntil("the minimum payment in the settings") { activity.shown(TransactionSettingsBaseFragment::class.java)?.view?.let { "Minimum payment" in texts(it) } == true }
        tap(activity.await<TransactionSettingsBaseFragment>("the payment settings").binding.amountDetails)
        amount = activity.await<AmountDetailsFragment>("the payment amount").requireView()
        tap(amount.findViewById(R.id.radioButtonOtherAmount))
        amount.findViewById<textinput.FTDSTextInputLayout>(R.id.textInputOtherAmount).editText!!.apply { requestFocus(); setText("75.00") }
        tap(amount.findViewById<drawer.FTDSLowerDrawer>(R.id.amountLowerDrawer).rightButton!!)

        tap(activity.await<TransactionSettingsBaseFragment>("the payment settings").binding.settingsLowerDrawer.rightButton!!)
        tap(activity.await<TransactionReviewFragment>("the review").binding.transferLowerDrawer.rightButton!!)

        val resolver = ErrorMessageResolver(CoroutineScope(Dispatchers.Default + SupervisorJob()), NetworkErrorReader(app))
        var autopay: TransactionActivity? = null
        waitUntil("the automatic payment on the server") {
            MoveMoneyRepository().clearActivities()
            val list = (onMain("the activity") { ActivitiesInteractor(resolver, MoveMoneyRepository()).getActivities() } as Resource.Success).data
            autopay = list.recurringActivities.firstOrNull { it.activityType == ActivityType.INVOICED_PAYMENT }
            autopay != null
        }
        assertEquals("5b7e19d3a0", autopay!!.toAccountId)
        assertTrue(autopay!!.automaticPaymentOn && autopay!!.isTransactisRecurring)
        assertEquals(0, BigDecimal("75.00").compareTo(autopay!!.amount))

        // Its details open from View activity's recurring tab (built after a fetch off the main thread).
        val (again, moveMoney) = openMoveMoney()
        tap(moveMoney.binding.actionViewActivity.binding.cardView)
        val all = again.await<ViewAllActivityFragment>("the activity").requireView()
        assertEquals(app.getString(R.string.title_recurring), all.findViewById<FTDSTabToggle>(R.id.activityGroup).secondTabText)
        all.findViewById<FTDSTabToggle>(R.id.activityGroup).selectedTab = FTDSTabToggle.SelectedTab.SECOND
        tapRow(all.findViewById(R.id.viewAllActivityRecyclerView), "Momentum Visa")
        waitUntil("its details") { again.shown(TransactionDetailsFragment::class.java)?.let { d -> texts(d.requireView()).any { "Momentum Visa" in it } } == true }
    }
}
