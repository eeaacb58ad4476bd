package com.brarario.feature.movemoney

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.movemoney.fragments.manage.ManageSelectItemFragment
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeModifyFragment
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeSearchFragment
import com.brarario.feature.movemoney.fragments.manage.payees.PayeesFragment
import com.brarario.feature.movemoney.fragments.transfer.DestinationAccountSelectFragment
import com.brarario.feature.movemoney.fragments.transfer.SourceAccountSelectFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.TransactionSettingsBaseFragment
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewFragment
import com.brarario.feature.movemoney.model.network.request.bodies.PostPayeeRequestBody
import com.brarario.feature.movemoney.network.PayeeRepository
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.error.NetworkErrorReader
import com.brarario.feature.movemoney.enums.ActivityType
import com.brarario.feature.movemoney.model.TransactionActivity
import com.brarario.feature.movemoney.model.generic.Resource
import com.brarario.feature.movemoney.network.MoveMoneyRepository
import com.brarario.feature.movemoney.repository.ActivitiesInteractor
import java.math.BigDecimal
import sheet.FTDSBottomSheetDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A bill payment as a customer makes it: Move Money, "Pay bills", the payee, the account it is paid
 * from, the amount, the review and "Pay"; the stand-in server lists the payment from checking.
 */
@RunWith(RobolectricTestRunner::class)
class BillPayScreenTest : MoveMoneyScreenSupport() {

    @Test
    fun aBillIsPaidToAPayeeFromTheMoveMoneyTab() {
        signInOnLoginScreen()
        await("the payee") { PayeeRepository().addPayee(PostPayeeRequestBody(name = "Riverside Water", nickname = "Water", accountNumber = "7700112233")) }
        val (activity, dashboard) = openMoveMoney()

        tap(dashboard.binding.actionPayAndManageBills.binding.cardView)
        tapRow(activity.await<DestinationAccountSelectFragment>("the payees").requireView().findViewById<RecyclerView>(R.id.recyclerSelectDestinationAccount), "Water")
        tapRow(activity.await<SourceAccountSelectFragment>("the accounts to pay from").requireView().findViewById<RecyclerView>(R.id.recyclerSelectSourceAccount), "Essential Checking")

        val settings = activity.await<TransactionSettingsBaseFragment>("the payment settings")
        settings.binding.amountTextField.apply { requestFocus(); setText("30.00") }
        tap(settings.binding.settingsLowerDrawer.rightButton!!)

        tap(activity.await<TransactionReviewFragment>("the review").binding.transferLowerDrawer.rightButton!!)
        // The confirmation tells the amount and the payee.
        var confirmation = ""
        waitUntil("the confirmation") {
            confirmation = activity.shown(FTDSBottomSheetDialogFragment::class.java)?.view
                ?.findViewById<TextView>(R.id.transfer_complete_text_view)?.text?.toString().orEmpty()
            confirmation.isNotEmpty()
        }
        assertTrue(confirmation, "$30.00" in confirmation && "Water" in confirmation)

        val resolver = ErrorMessageResolver(CoroutineScope(Dispatchers.Default + SupervisorJob()), NetworkErrorReader(app))
        var payment: TransactionActivity? = null
        waitUntil("the payment on the server") {
            MoveMoneyRepository().clearActivities()
            val list = (onMain("the activity") { ActivitiesInteractor(resolver, MoveMoneyRepository()).getActivities() } as Resource.Success).data
            payment = (list.scheduledActivities + list.historicalActivities).firstOrNull { it.activityType == ActivityType.BILLPAY }
            payment != null
        }
        assertEquals(0, BigDecimal("30.00").compareTo(payment!!.amount))
        assertEquals(CHECKING, payment!!.fromAccountId)
    }

    /** The EditText inside a text field layout, as a customer types into it. */
    private fun field(layout: View): EditText =
        (layout as? EditText) ?: (0 until (layout as ViewGroup).childCount).firstNotNullOf { runCatching { field(layout.getChildAt(it)) }.getOrNull() }

    @Test
    fun aPayeeFoundInTheGlobalListIsAddedWithItsAccountNumber() {
        signInOnLoginScreen()
        val (activity, dashboard) = openMoveMoney()
        tap(dashboard.binding.actionManageAccounts.binding.cardView)
        val manage = activity.await<ManageSelectItemFragment>("the manage screen").requireView()
        waitUntil("the payees card") { manage.findViewById<View>(R.id.PayeesDescription).isShown }
        assertFalse(manage.findViewById<View>(R.id.payeesInlineMessage).isShown) // shown only while bill pay is unavailable
        tap(manage.findViewById<View>(R.id.ManagePayees))
        tap(activity.await<PayeesFragment>("the payees").requireView().findViewById<View>(R.id.buttonAddPayee))

        val search = activity.await<PayeeSearchFragment>("the payee search").requireView()
        val results = search.findViewById<RecyclerView>(R.id.payeeSearchRecycler)
        // Typed again until the global list has loaded and the search finds the payee.
        waitUntil("the search results") { field(search.findViewById(R.id.searchPayees)).setText("north"); results.adapter!!.itemCount > 0 }
        // The field first, then "Suggested matches" over its results (the results above the field before).
        waitUntil("the results laid out") { results.childCount > 0 && search.findViewById<View>(R.id.suggestedMatchesHeader).isShown }
        assertReadsDown(search.findViewById(R.id.searchPayees), search.findViewById(R.id.suggestedMatchesHeader), results)
        // A result's card: its icon at the start, the payee's name beside it (the icon lay across the row, over the name).
        val card = (0 until results.childCount).map(results::getChildAt).first { it.findViewById<View>(R.id.payeeIcon) != null }
        val (icon, name) = listOf(R.id.payeeIcon, R.id.payeeNameTextView).map { id -> card.findViewById<View>(id).let { v -> IntArray(2).also { v.getLocationInWindow(it) }[0].let { x -> x until x + v.width } } }
        assertTrue("icon $icon, name $name", icon.last < name.first && name.last > name.first)
        tapRow(results, "Northwind Wireless")

        val modify = activity.await<PayeeModifyFragment>("the payee form").requireView()
        // Saved without the account number first: the form points at the missing field.
        tap(modify.findViewById<View>(R.id.buttonSaveChanges))
        assertFalse(modify.findViewById<View>(R.id.textInputStreetAddress).isShown) // a listed payee's address is filled in, not typed
        field(modify.findViewById(R.id.textInputAccountNumber)).apply { requestFocus(); setText("5566778899") }
        field(modify.findViewById(R.id.textInputConfirmAccountNumber)).apply { requestFocus(); setText("5566778899") }
        tap(modify.findViewById<View>(R.id.buttonSaveChanges))

        waitUntil("the payee on the server") {
            (await("the bill-pay profile") { PayeeRepository().getBillpayProfile() } as NetworkResult.Success).response.payees
                .any { it.name == "Northwind Wireless" && it.accountNumber == "x8899" }
        }
    }
}
