package com.brarario.feature.movemoney

import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.error.NetworkErrorReader
import com.brarario.feature.movemoney.model.network.request.bodies.PostPayeeRequestBody
import com.brarario.feature.movemoney.network.PayeeRepository
import com.brarario.feature.movemoney.model.generic.Resource
import com.brarario.feature.movemoney.repository.DeletePayeeInteractor
import com.brarario.feature.movemoney.repository.GlobalPayeeInteractor
import com.brarario.feature.movemoney.repository.PayeeDetailsState
import com.brarario.feature.movemoney.viewmodel.manage.payees.PayeeDetailsViewModel
import com.brarario.feature.movemoney.repository.ModifyPayeeInteractor
import com.brarario.feature.movemoney.repository.PayeeState
import com.brarario.feature.movemoney.model.payee.PayeeAddress
import com.brarario.feature.movemoney.network.MoveMoneyRepository
import com.brarario.feature.movemoney.viewmodel.manage.payees.PayeeModifyViewModel
import com.brarario.feature.movemoney.viewmodel.manage.payees.PayeeDataHolder
import com.brarario.feature.movemoney.viewmodel.manage.payees.PayeesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The manage-payees screen's view model: payees added for bill pay are listed, sorted by nickname,
 * with their count in the description.
 */
@RunWith(RobolectricTestRunner::class)
class PayeesScreenTest : MoveMoneyTestSupport() {

    @Test
    fun addedPayeesAreListedByNickname() {
        signIn()
        call {
            PayeeRepository().addPayee(PostPayeeRequestBody(name = "Riverside Water", nickname = "Water", accountNumber = "7700112233")).value()
            PayeeRepository().addPayee(PostPayeeRequestBody(name = "Metro Power", nickname = "Electric", accountNumber = "5550001234")).value()
        }
        val resolver = ErrorMessageResolver(CoroutineScope(Dispatchers.Default + SupervisorJob()), NetworkErrorReader(app))
        val payees = PayeesViewModel(GlobalPayeeInteractor(resolver, PayeeRepository()))

        payees.refreshPayees()

        val listed = awaitValue("payees listed", payees.payeeDataHolders) { list -> list.any { it is PayeeDataHolder } }
        val nicknames = listed.filterIsInstance<PayeeDataHolder>().map { it.payee.nickname }
        assertEquals(nicknames.sortedBy { it?.lowercase() }, nicknames)
        assertEquals(true, nicknames.containsAll(listOf("Water", "Electric")))
    }

    @Test
    fun aPayeeIsAddedRenamedAndDeleted() {
        signIn()
        val resolver = ErrorMessageResolver(CoroutineScope(Dispatchers.Default + SupervisorJob()), NetworkErrorReader(app))
        val interactor = ModifyPayeeInteractor(resolver, PayeeRepository())

        val added = call { interactor.addPayee(PostPayeeRequestBody(name = "City Gas", nickname = "Gas", accountNumber = "4400998877")) }
        assertTrue("add: ${(added as? Resource.Error)?.message}", added is Resource.Success)
        val payee = (added as Resource.Success).data.payee!!

        val edited = call { interactor.editPayee(payee.copy(nickname = "Heating")) }
        assertTrue("edit: ${(edited as? Resource.Error)?.message}", edited is Resource.Success)

        val profile = call { GlobalPayeeInteractor(resolver, PayeeRepository()).getBillpayProfile() }
        assertEquals("Heating", (profile as Resource.Success).data.payees.single { it.id == payee.id }.nickname)

        // Deleted from its details screen.
        PayeeDetailsState.selectedPayee = payee
        PayeeDetailsViewModel(DeletePayeeInteractor(resolver, PayeeRepository())).apply { deletePayee(); awaitValue("deleted", deleteCompletedViewData) }
        PayeeRepository().clearBillpayProfile()
        val after = call { GlobalPayeeInteractor(resolver, PayeeRepository()).getBillpayProfile() }
        assertTrue((after as Resource.Success).data.payees.none { it.id == payee.id })
    }

    @Test
    fun theProvidersPayeeChecksAreAnsweredOnTheForm() {
        signIn()
        val resolver = ErrorMessageResolver(CoroutineScope(Dispatchers.Default + SupervisorJob()), NetworkErrorReader(app))
        val form = PayeeModifyViewModel(ModifyPayeeInteractor(resolver, PayeeRepository()), MoveMoneyRepository())
        // A global biller with several remittance centres (MER018): the form asks for the ZIP code.
        PayeeState.reset(); PayeeState.address = PayeeAddress(); PayeeState.name = "Summit Auto Insurance"
        form.prepare(); form.setAccountNumber("3100442211"); form.setConfirmAccountNumber("3100442211")
        form.verifyPayeeDetails()
        awaitValue("the ZIP code asked for", form.addressVisibility) { it.verificationZipCodeIsNeeded }
        form.setVerificationZipCode("43215"); form.verifyPayeeDetails()
        awaitValue("the biller added", form.modifyPayeeSuccessAlertViewData) { it != null }
        // A personal payee's address comes back in its postal form to confirm (ADDRESS_CHANGED).
        PayeeState.reset(); PayeeState.isGlobalPayee = false; PayeeState.address = PayeeAddress()
        form.prepare(); form.setName("Oak Dental"); form.setStreetAddress("12 Elm st"); form.setCity("Columbus"); form.setState("OH"); form.setZipCode("43215")
        form.verifyPayeeDetails()
        val suggested = awaitValue("the address suggested", form.addressConfirmationViewData) { it != null }!!.recommendedAddress
        assertEquals("12 ELM ST", suggested.streetLine1)
        form.changeAddressToRecommendedAddress(suggested); form.verifyPayeeDetails()
        awaitValue("the payee added", form.modifyPayeeSuccessAlertViewData) { it != null }
    }
}
