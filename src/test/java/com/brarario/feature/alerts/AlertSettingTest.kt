package com.brarario.feature.alerts

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.alerts.network.AlertsRepositoryImp
import com.brarario.feature.alerts.network.model.AlertSubscription
import com.brarario.feature.alerts.network.model.AlertSubscriptionType
import com.brarario.feature.alerts.network.model.AmountAlert
import com.brarario.feature.alerts.network.model.SubscriptionAlertType
import com.brarario.feature.alerts.viewmodel.SubscribedAlertDetailsViewModel
import com.brarario.feature.dashboard.AccountsTestSupport
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Turning on the low-balance alert of the checking account with an amount, as the subscribed
 * alert details screen saves it: the saved subscription is on, with that amount and e-mail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AlertSettingTest : AccountsTestSupport() {

    private fun lowBalanceAlert(repo: AlertsRepositoryImp): AlertSubscription {
        val subscriptions = (await("subscriptions") { repo.getAlertSubscriptions() } as NetworkResult.Success)
            .response.alertSubscriptions!!
        return subscriptions.single {
            it.account?.accountId == CHECKING && it.getAlertType() == SubscriptionAlertType.BALANCE_THRESHOLD_BELOW
        }
    }

    @Test
    fun aLowBalanceAlertIsTurnedOnWithItsAmount() {
        signIn()
        val repo = AlertsRepositoryImp()
        val before = lowBalanceAlert(repo)
        assertEquals(false, before.active)
        assertEquals(AlertSubscriptionType.AMOUNT_ALERT_SUBSCRIPTION, before.getSubscriptionType())

        val viewModel = SubscribedAlertDetailsViewModel(repo)
        viewModel.setSubscribedAlert(before)
        viewModel.updateAmountField("100")
        val pending = viewModel.pendingAlertSubscription.value!!
        pending.active = true
        viewModel.updateAlertDetailsOnSave()
        viewModel.saveAmountAlerts(
            AmountAlert(
                AlertSubscriptionType.AMOUNT_ALERT_SUBSCRIPTION,
                pending.alertType ?: "",
                listOf("PRIMARY_EMAIL_CONTACT"),
                pending.amount.toString(),
                pending.account?.accountId ?: "",
                true,
            )
        )
        assertEquals(true, awaitValue("saved", viewModel.loadFailedEvent).peekContent().success)
        assertEquals(true, before.active)

        val after = lowBalanceAlert(repo)
        assertEquals(true, after.active)
        assertEquals(0, BigDecimal("100").compareTo(after.amount))
        assertEquals(true, after.alertContacts?.single { it.type == "PRIMARY_EMAIL_CONTACT" }?.enabled)
    }
}
