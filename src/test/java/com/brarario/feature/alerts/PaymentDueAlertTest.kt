package com.brarario.feature.alerts

import com.brarario.feature.alerts.network.AlertsRepositoryImp
import com.brarario.feature.alerts.network.model.AccountGroupName
import com.brarario.feature.alerts.network.model.AlertContactType
import com.brarario.feature.alerts.viewmodel.PaymentDueAlertViewModel
import com.brarario.feature.dashboard.AccountsTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The payment-due alert screen for the credit cards: with no contact chosen the screen reports the
 * missing selection; choosing the e-mail and saving keeps it on for the next visit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PaymentDueAlertTest : AccountsTestSupport() {

    private fun load(): PaymentDueAlertViewModel {
        val viewModel = PaymentDueAlertViewModel(AlertsRepositoryImp())
        viewModel.fetchPaymentDueAlerts(AccountGroupName(listOf("Credit Cards & Loans")))
        awaitValue("contacts", viewModel.contactList) { it != null }
        return viewModel
    }

    @Test
    fun anEmailContactIsChosenAndSaved() {
        signIn()
        val viewModel = load()
        assertEquals(listOf(CREDIT_CARD), viewModel.accountIds.value)
        viewModel.initialValidation()
        assertEquals(true, viewModel.contactSelectionErrorState.value)

        viewModel.updateContactMethod(AlertContactType.PRIMARY_EMAIL_CONTACT, true)
        assertEquals(false, viewModel.contactSelectionErrorState.value)
        viewModel.sendSelectedContactMethods()
        awaitValue("saved", viewModel.saveEventResponse)

        val email = load().contactList.value!!.single { it.type == "PRIMARY_EMAIL_CONTACT" }
        assertEquals(true, email.enabled)
    }
}
