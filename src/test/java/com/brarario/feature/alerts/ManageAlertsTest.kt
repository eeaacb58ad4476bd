package com.brarario.feature.alerts

import com.brarario.feature.alerts.network.AlertsRepositoryImp
import com.brarario.feature.alerts.network.model.SubscriptionAlertType
import com.brarario.feature.alerts.viewmodel.ManageAlertsViewModel
import com.brarario.feature.dashboard.AccountsTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Manage alerts as ManageAlertsFragment and its two follow-on screens show it: the overview lists each
 * account and each alert type; an account's screen lists its balance alert under the balances header,
 * and the Security type lists the customer's one security alert (one row per alert type).
 */
@RunWith(RobolectricTestRunner::class)
class ManageAlertsTest : AccountsTestSupport() {

    @Test
    fun subscriptionsAreListedByAccountAndByType() {
        signIn()
        val viewModel = ManageAlertsViewModel(AlertsRepositoryImp())
        // The screens observe these (mapped LiveData is computed only while observed).
        viewModel.subscriptionListItems.observeForever {}
        viewModel.accountSubscriptionListItems.observeForever {}
        viewModel.alertSubscriptionsByType.observeForever {}
        viewModel.loadSubscriptionsFromBackend()
        val overview = awaitValue("the overview", viewModel.subscriptionListItems) { it.isNotEmpty() }
        val types = overview.mapNotNull { it.data?.alertType }
        assertEquals(listOf("Account", "Security"), types)

        val checking = overview.mapNotNull { it.data?.account }.single { it.accountId == CHECKING }
        // The account row's status (alerts_active) shows the count of its active alerts.
        val row = overview.single { it.data?.account?.accountId == CHECKING }
        assertEquals(true, row.getStatus(app)?.endsWith(" ${row.data!!.numberOfActiveSubscriptions}"))
        viewModel.setSelectedAccount(checking)
        val byAccount = awaitValue("the account's alerts", viewModel.accountSubscriptionListItems) { !it.isNullOrEmpty() }!!
        assertEquals(R.string.account_alert_title_section_header_balances, byAccount.first().titleRes)
        assertEquals(SubscriptionAlertType.BALANCE_THRESHOLD_BELOW, byAccount[1].data!!.getAlertType())

        viewModel.setSelectedSubscriptionType("Security")
        val byType = awaitValue("the security alerts", viewModel.alertSubscriptionsByType) { !it.isNullOrEmpty() }!!
        assertEquals(1, byType.size)
    }
}
