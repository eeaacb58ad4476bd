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
}
