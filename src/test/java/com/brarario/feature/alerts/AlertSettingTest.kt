package com.brarario.feature.alerts

import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.brarario.core.contract.marketing.mmtonboard.viewmodel.MMTOnboardViewModel
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.marketing.momentum.providers.MMTOnboardDataProvider
import com.brarario.core.marketing.momentum.providers.MMTOnboardProfileProvider
import com.brarario.feature.alerts.network.AlertsRepositoryImp
import com.brarario.feature.alerts.network.model.AlertSubscription
import com.brarario.feature.alerts.network.model.AlertSubscriptionType
import com.brarario.feature.alerts.network.model.AmountAlert
import com.brarario.feature.alerts.network.model.SubscriptionAlertType
import com.brarario.feature.alerts.viewmodel.SubscribedAlertDetailsViewModel
import com.brarario.feature.alerts.viewstate.SubscribedAlertDetailsErrorState
import com.brarario.feature.dashboard.AccountsTestSupport
import com.brarario.feature.profile.R
import com.dalvenia.mobilebanking.digital.MainApplication
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Turning on the low-balance alert of the checking account with an amount, as the subscribed
 * alert details screen saves it: the saved subscription is on, with that amount and e-mail; the
 * screen then shows the amount input only, and refuses a save with the amount emptied.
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

        // The details screen shows an amount alert's amount input, not the frequency or transaction type inputs.
        val activity = Robolectric.buildActivity(AlertsScreenHost::class.java).setup().get()
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = MMTOnboardViewModel(MMTOnboardProfileProvider(),
                MMTOnboardDataProvider(), (app as MainApplication).getDashboardProvider().balancesFlow()) as T
        })[MMTOnboardViewModel::class.java]
        (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
            .navigate(R.id.subscribedAlertDetailsFragment, bundleOf("subscribed_alert" to after))
        waitUntil("the details screen") { shadowOf(Looper.getMainLooper()).idle(); activity.findViewById<View>(R.id.amount_alert_input_value)?.isShown == true }
        assertEquals(listOf(false, false), listOf(R.id.frequency_daily, R.id.subscribed_alert_transaction_types_recycler_view).map { activity.findViewById<View>(it).isShown })
        // Saved with the amount emptied: refused with the amount's message.
        activity.findViewById<android.widget.TextView>(R.id.amount_alert_input_value).text = ""
        activity.findViewById<View>(R.id.subscribed_alert_save_alert_button).performClick()
        val empty = app.getString(SubscribedAlertDetailsErrorState.AMOUNT_SUBSCRIPTION_AMOUNT_FIELD_EMPTY.errorResource)
        waitUntil("the amount's message") {
            activity.findViewById<textinput.FTDSTextInputLayout>(R.id.amount_alert_input_layout).feedbackText?.toString() == empty
        }
    }
}
