package com.brarario.feature.movemoney

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.error.NetworkErrorReader
import com.brarario.feature.movemoney.enums.ExternalAccountType
import com.brarario.feature.movemoney.fragments.manage.ManageSelectItemFragment
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountAddFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountBrokerageModifyFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountBrokerageTypeFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountDeleteFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountDetailsFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountEditFragment
import com.brarario.feature.movemoney.model.network.request.bodies.AddExternalAccountRequestBody
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountReviewFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountTypeFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ManageExternalAccountsFragment
import com.brarario.feature.movemoney.model.generic.Resource
import com.brarario.feature.movemoney.network.ExternalAccountRepository
import com.brarario.feature.movemoney.repository.ExternalAccountsInteractor
import drawer.FTDSLowerDrawer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.fragment.app.DialogFragment
import ui.binding.ExpandedItemBinding
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An external account added as a customer adds it: Move Money, "Manage accounts", external accounts,
 * "Add", Checking, the routing and account numbers and a nickname, the review and "Add account";
 * the stand-in server then lists it.
 */
@RunWith(RobolectricTestRunner::class)
class ExternalAccountScreenTest : MoveMoneyScreenSupport() {

    @Test
    fun aCheckingAccountAtAnotherBankIsAddedFromTheManageScreens() {
        signInOnLoginScreen()
        val (activity, dashboard) = openMoveMoney()

        tap(dashboard.binding.actionManageAccounts.binding.cardView)
        val words = activity.await<ManageSelectItemFragment>("the manage screen").requireView().findViewById<View>(R.id.ExternalAccountsDescription)
        tap(generateSequence(words) { it.parent as? View }.first { it.hasOnClickListeners() }) // the words, in their row
        val list = activity.await<ManageExternalAccountsFragment>("the external accounts").requireView().findViewById<RecyclerView>(R.id.recyclerSelectExternalAccount)
        tapRow(list, R.id.buttonAdd)
        val checking = activity.await<ExternalAccountTypeFragment>("the account types").requireView().findViewById<View>(R.id.checkingButton)
        tap(ExpandedItemBinding.bind(checking).contentLayout)

        val add = activity.await<ExternalAccountAddFragment>("the account form").requireView()
        // Each box has its label above it (four blank boxes in a row before).
        assertTrue(texts(add).containsAll(listOf(R.string.hint_account_nickname, R.string.external_account_modify_account_number_text_input_title,
            R.string.external_account_modify_confirm_account_number_text_input_title, R.string.external_account_modify_routing_number_text_input_title).map { app.getString(it) }))
        add.findViewById<EditText>(R.id.editTextRoutingNumber).setText("021000021")
        add.findViewById<EditText>(R.id.editTextAccountNumber).setText("4455667788")
        add.findViewById<EditText>(R.id.editTextConfirmAccountNumber).setText("4455667788")
        add.findViewById<EditText>(R.id.editTextAccountNickname).setText("Credit union")
        tap(add.findViewById<FTDSLowerDrawer>(R.id.lowerDrawerPayeeModify).rightButton!!)

        activity.await<ExternalAccountReviewFragment>("the review").requireView().findViewById<FTDSLowerDrawer>(R.id.transferLowerDrawer)
            .rightButton!!.let { tap(it) }

        val resolver = ErrorMessageResolver(CoroutineScope(Dispatchers.Default + SupervisorJob()), NetworkErrorReader(app))
        waitUntil("the account on the server") {
            ExternalAccountRepository().clearExternalAccounts()
            val result = onMain("the external accounts") { ExternalAccountsInteractor(resolver, ExternalAccountRepository()).getExternalAccounts() }
            (result as Resource.Success).data.transferAccounts.any { it.accountNickName == "Credit union" }
        }
        val result = onMain("the external accounts") { ExternalAccountsInteractor(resolver, ExternalAccountRepository()).getExternalAccounts() }
        assertEquals(ExternalAccountType.CHECKING, (result as Resource.Success).data.transferAccounts.single { it.accountNickName == "Credit union" }.accountType)
    }

    @Test
    fun aBrokerageAccountIsAddedFromTheBrokerageList() {
        signInOnLoginScreen()
        val (activity, dashboard) = openMoveMoney()

        tap(dashboard.binding.actionManageAccounts.binding.cardView)
        tap(activity.await<ManageSelectItemFragment>("the manage screen").requireView().findViewById<View>(R.id.ManageExternalAccounts))
        tapRow(activity.await<ManageExternalAccountsFragment>("the external accounts").requireView().findViewById<RecyclerView>(R.id.recyclerSelectExternalAccount), R.id.buttonAdd)
        val brokerage = activity.await<ExternalAccountTypeFragment>("the account types").requireView().findViewById<View>(R.id.brokerageButton)
        tap(ExpandedItemBinding.bind(brokerage).contentLayout)
        tapRow(activity.await<ExternalAccountBrokerageTypeFragment>("the brokerages").requireView().findViewById<RecyclerView>(R.id.brokerageRecyclerView), "Example Brokerage")

        val form = activity.await<ExternalAccountBrokerageModifyFragment>("the brokerage form").requireView()
        assertTrue(texts(form).contains(app.getString(R.string.hint_account_nickname))) // the nickname's label
        form.findViewById<EditText>(R.id.editTextAccountNickname).setText("Retirement")
        for (id in listOf(R.id.editTextBrokerageNumber, R.id.editTextConfirmBrokerageNumber)) form.findViewById<EditText>(id).setText("55667788")
        for (id in listOf(R.id.editTextCheckingNumber, R.id.editTextConfirmCheckingNumber)) form.findViewById<EditText>(id).setText("99001122")
        tap(form.findViewById<FTDSLowerDrawer>(R.id.lowerDrawerBrokerageModify).rightButton!!)
        tap(activity.await<ExternalAccountReviewFragment>("the review").requireView().findViewById<FTDSLowerDrawer>(R.id.transferLowerDrawer).rightButton!!)

        waitUntil("the brokerage account on the server") {
            ExternalAccountRepository().clearExternalAccounts()
            (await("the external accounts") { ExternalAccountRepository().getExternalAccounts() } as NetworkResult.Success)
                .response.transferAccounts.any { it.accountNickName == "Retirement" && it.institutionName == "Example Brokerage" }
        }
    }

    @Test
    fun anExternalAccountIsRenamedFromItsDetails() {
        // A broadcast banner for the external accounts screen (read again at sign-in).
        standIn("/standin/flags", """{"Digital-Client-Move-Money-Broadcast": "[{\"bannerType\": \"INFORMATIONAL\", \"displayScreen\": \"SCREEN_EXTERNAL_LANDING\", \"title\": \"Planned maintenance\", \"message\": \"External transfers may take longer tonight.\"}]"}""")
        signInOnLoginScreen()
        await("the external account") {
            ExternalAccountRepository().addExternalAccount(AddExternalAccountRequestBody("Town credit union", "123456789", ExternalAccountType.SAVINGS, "", "", "021000021"))
        }
        await("a second external account") {
            ExternalAccountRepository().addExternalAccount(AddExternalAccountRequestBody("Harbor savings", "987654321", ExternalAccountType.SAVINGS, "", "", "021000021"))
        }
        val (activity, dashboard) = openMoveMoney()

        tap(dashboard.binding.actionManageAccounts.binding.cardView)
        tap(activity.await<ManageSelectItemFragment>("the manage screen").requireView().findViewById<View>(R.id.ManageExternalAccounts))
        val accounts = activity.await<ManageExternalAccountsFragment>("the external accounts").requireView().findViewById<RecyclerView>(R.id.recyclerSelectExternalAccount)
        // Once loaded, the list's spinner hides with its loading layout (it sat outside it and never hid).
        waitUntil("the spinner hidden") { accounts.adapter!!.itemCount > 0 && !activity.findViewById<View>(R.id.manageExternalAccountsLoadingSpinner).isShown }
        // The broadcast banner above the list (it lay over the list's first rows).
        val banner = activity.findViewById<View>(R.id.externalAccountsAlertBanner)
        waitUntil("the broadcast banner") { banner.isShown }
        assertTrue("banner bottom ${IntArray(2).also { banner.getLocationInWindow(it) }[1] + banner.height}, list top ${IntArray(2).also { accounts.getLocationInWindow(it) }[1]}",
            IntArray(2).also { banner.getLocationInWindow(it) }[1] + banner.height <= IntArray(2).also { accounts.getLocationInWindow(it) }[1])
        // A drag on the list reaches its pull-to-refresh (an empty one on top of the list threw on any touch).
        val at = IntArray(2).also { accounts.getLocationInWindow(it) }; val t0 = android.os.SystemClock.uptimeMillis()
        for (dt in listOf(0L, 50L)) activity.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0 + dt, if (dt == 0L) 0 else 2, at[0] + 10f, at[1] + 10f + dt, 0))
        tapRow(accounts, "Town credit union")
        // An added account awaits approval: its card's pending notice has words (its text sat blank outside the notice).
        assertEquals(app.getString(R.string.external_account_details_account_is_not_verified), accounts.findViewById<android.widget.TextView>(R.id.textViewExternalAccountRequiresVerification).text.toString())
        assertFalse(activity.await<ExternalAccountDetailsFragment>("the account's details").requireView().findViewById<View>(R.id.buttonDeletePrimary).isShown) // only beside an error alert
        val details = activity.await<ExternalAccountDetailsFragment>("the account's details").requireView()
        // The account's type, then its routing number, then Edit (the routing number came after the buttons).
        assertReadsDown(details.findViewById(R.id.accountType), details.findViewById(R.id.routingNumber), details.findViewById(R.id.buttonEdit))
        tap(details.findViewById<View>(R.id.buttonEdit))
        var form = activity.await<ExternalAccountEditFragment>("the nickname form")
        var edit = form.requireView()
        // The nickname under its heading with Save, then the delete heading, its words and Delete account.
        assertEquals(app.getString(R.string.body_delete_external_account), edit.findViewById<android.widget.TextView>(R.id.bodyDeleteAccount).text.toString())
        assertReadsDown(edit.findViewById(R.id.headerInformation), edit.findViewById(R.id.textInputAccountNickname), edit.findViewById(R.id.saveNickname),
            edit.findViewById(R.id.headerDeleteAccount), edit.findViewById(R.id.bodyDeleteAccount), edit.findViewById(R.id.deleteAccount))
        // Delete account: the nickname, then Cancel and Delete account, each on its own spot and reached by a touch at its centre
        // (the three lay on one spot, a touch meeting only Delete account); Cancel leaves for the form.
        tap(edit.findViewById<View>(R.id.deleteAccount))
        val delete = activity.await<ExternalAccountDeleteFragment>("the delete screen").requireView()
        assertEachTouchedAtItsCentre(delete.findViewById(R.id.accountNickname), delete.findViewById(R.id.cancelButton), delete.findViewById(R.id.confirmDeleteAccount))
        touchAtCentre(delete.findViewById(R.id.cancelButton))
        form = activity.await<ExternalAccountEditFragment>("the nickname form again")
        edit = form.requireView()
        // The other account's nickname in other letter case: the screen's own check misses it, the server refuses it.
        edit.findViewById<EditText>(R.id.editTextAccountNickname).apply { requestFocus(); setText("harbor SAVINGS") }
        tap(edit.findViewById<View>(R.id.saveNickname))
        var dialog: DialogFragment? = null
        waitUntil("the duplicate-nickname dialog") {
            dialog = form.childFragmentManager.findFragmentByTag(ExternalAccountEditFragment.NICKNAME_ERROR_DIALOG_TAG) as DialogFragment?
            dialog?.dialog != null
        }
        assertTrue(texts(dialog!!.dialog!!.window!!.decorView).contains(app.getString(R.string.error_title_nickname_already_exists)))
        dialog!!.dismiss()
        edit.findViewById<EditText>(R.id.editTextAccountNickname).apply { requestFocus(); setText("Rainy Union") }
        tap(edit.findViewById<View>(R.id.saveNickname))

        waitUntil("the new nickname on the server") {
            ExternalAccountRepository().clearExternalAccounts()
            (await("the external accounts") { ExternalAccountRepository().getExternalAccounts() } as NetworkResult.Success)
                .response.transferAccounts.any { it.accountNickName == "Rainy Union" }
        }
    }
}
