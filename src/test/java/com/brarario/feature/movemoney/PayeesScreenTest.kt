package com.brarario.feature.movemoney

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.brarario.core.SignedInAppSupport
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.movemoney.model.network.request.bodies.PostPayeeRequestBody
import com.brarario.feature.movemoney.network.PayeeRepository
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.MainActivity
import dropdown.FTDSDropdown
import driver.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Payees for bill pay as a customer manages them: Move Money, "Manage accounts and payees", "Manage payees";
 * the list by nickname, a biller added (with the ZIP code the provider asks for) and deleted, a
 * personal payee added with the address in its postal form.
 */
@RunWith(RobolectricTestRunner::class)
class PayeesScreenTest : SignedInAppSupport() {
    private lateinit var main: MainActivity

    @Before
    fun signInOnTheLoginScreen() {
        main = signIn()
    }

    private fun view(id: Int) = view(main, id)

    private fun tap(id: Int) = tap(main, id)

    private fun type(id: Int, text: String) = type(main, id, text)

    /** Done on the confirmation sheet. */
    private fun done() = Device.tap(view(R.id.transfer_complete_text_view).rootView.findViewById(R.id.buttonReturnToDashboard))

    /** Move Money, "Manage accounts and payees", "Manage payees". */
    private fun openPayees() {
        tap(com.dalvenia.mobilebanking.R.id.mobile_nav_move_money)
        Device.tap(view(R.id.actionManageAccounts).findViewById(R.id.cardView))
        tap(R.id.ManagePayees)
    }

    /** Types [name] into the payee search's field (again until the payee list has loaded), then taps [result]. */
    private fun search(name: String, result: String) {
        val field = generateSequence(listOf(view(R.id.searchPayees))) { level -> level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<EditText>().first()
        waitFor("the search for $name") { field.apply { requestFocus(); setText(name) }; shownViews(main).any { (it as? TextView)?.text == result } }
        if (result.startsWith("Add ")) {
            // The field first, then the custom payee under its heading (a blank line above the field before).
            assertEquals(main.getString(R.string.custom_payee), (view(R.id.customPayeeHeader) as TextView).text.toString())
            assertReadsDown(R.id.searchPayees, R.id.customPayeeHeader, R.id.customPayeeCard)
        }
        tap(main, result)
    }

    /** Asserts that the views [ids] stand one under another in this order on the screen. */
    private fun assertReadsDown(vararg ids: Int) {
        val tops = ids.map { id -> IntArray(2).also { view(id).getLocationInWindow(it) }[1] }
        assertTrue("top to bottom: " + ids.map(main.resources::getResourceEntryName).zip(tops), tops.zipWithNext().all { (a, b) -> a < b })
    }

    private fun rows(): List<String> = LoginTestSupport.texts(view(R.id.recyclerPayees))

    @Test
    fun addedPayeesAreListedByNickname() {
        for ((name, nickname) in listOf("Riverside Water" to "Water", "Metro Power" to "Electric")) {
            assertTrue(call { PayeeRepository().addPayee(PostPayeeRequestBody(name = name, nickname = nickname, accountNumber = "7700112233")) } is NetworkResult.Success)
        }
        openPayees()
        waitFor("the payees") { "Water" in rows() }
        assertTrue(rows().toString(), rows().indexOf("Electric") in 0 until rows().indexOf("Water"))
    }

    /** A biller with several remittance centres (MER018): the form asks for the payee's ZIP code. */
    @Test
    fun aBillerIsAddedWithItsZipCodeAndDeleted() {
        openPayees()
        tap(R.id.buttonAddPayee)
        search("Summit", "Summit Auto Insurance")
        type(R.id.editTextAccountNumber, "3100442211")
        type(R.id.editTextConfirmAccountNumber, "3100442211")
        tap(R.id.buttonSaveChanges)
        tap(main, "OK")
        type(R.id.editTextVerificationZipCode, "43215")
        tap(R.id.buttonSaveChanges)
        assertEquals("Summit Auto Insurance was added to your payees.", (view(R.id.transfer_complete_text_view) as TextView).text.toString())
        done()

        tap(main, "Summit Auto Insurance")
        // The payee's details read down: its name and number, Make a payment (with its words), then View activity, Edit and Remove.
        assertReadsDown(R.id.accountName, R.id.accountNumber, R.id.makeAPayment, R.id.viewActivity, R.id.editPayee, R.id.removePayee)
        assertTrue(shownViews(main).any { (it as? TextView)?.text == main.getString(R.string.payee_details_make_payment) })
        // This payee has no series: no "View series" line (a loose one showed on every payee).
        assertTrue(shownViews(main).none { (it as? TextView)?.text?.toString() == main.getString(R.string.view_series) })
        tap(R.id.removePayee)
        tap(main, "Delete payee")
        done()
        val payees = (call { PayeeRepository().run { clearBillpayProfile(); getBillpayProfile() } } as NetworkResult.Success).response.payees
        assertTrue(payees.toString(), payees.none { it.name == "Summit Auto Insurance" })
    }

    /** A personal payee's address comes back in its postal form to confirm (ADDRESS_CHANGED). */
    @Test
    fun aPersonalPayeesAddressIsConfirmedInItsPostalForm() {
        openPayees()
        tap(R.id.buttonAddPayee)
        search("Oak Dental", "Add Oak Dental")
        assertTrue(LoginTestSupport.texts(view(R.id.scrollView)).containsAll(listOf(R.string.hint_payee_name, R.string.hint_payee_account_number,
            R.string.hint_payee_confirm_account_number, R.string.hint_payee_street_address, R.string.hint_payee_street_address_2).map { main.getString(it) }))
        type(R.id.editTextStreetAddress, "12 Elm st")
        type(R.id.editTextCity, "Columbus")
        val state = view(R.id.dropdownState) as FTDSDropdown
        Device.tap(state.binding.customSelectionButton)
        waitFor("the states") { state.popupWindow?.listView != null }
        val list = state.popupWindow!!.listView!!
        val ohio = (0 until list.adapter.count).first { list.adapter.getItem(it).toString().startsWith("OH") }
        list.performItemClick(list.adapter.getView(ohio, null, list), ohio, list.adapter.getItemId(ohio))
        type(R.id.editTextZipCode, "43215")
        type(R.id.editTextAccountNumber, "8800123456")
        type(R.id.editTextConfirmAccountNumber, "8800123456")
        tap(R.id.buttonSaveChanges)
        assertTrue((view(R.id.recommendedAddress) as TextView).text.startsWith("12 ELM ST"))
        // The addresses first, then Use recommended address and Cancel.
        assertReadsDown(R.id.currentAddress, R.id.recommendedAddress, R.id.submitAddressConfirmation, R.id.cancelAddressConfirmation)
        tap(R.id.submitAddressConfirmation)
        assertEquals("Oak Dental was added to your payees.", (view(R.id.transfer_complete_text_view) as TextView).text.toString())
    }
}
