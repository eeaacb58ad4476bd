package com.brarario.feature.alerts

import com.brarario.core.contract.network.model.NetworkResult
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.LoginTestSupport.FRAME
import com.dalvenia.mobilebanking.digital.LoginTestSupport.shownText
import com.dalvenia.mobilebanking.digital.LoginTestSupport.shownView
import com.dalvenia.mobilebanking.digital.LoginTestSupport.tapWhenShown
import com.dalvenia.mobilebanking.digital.LoginTestSupport.waitFor
import org.junit.Assert.assertTrue
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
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

    /**
     * Profile, Manage Alerts, Manage alerts, Security, Security alerts: the alert can't be switched off (its e-mail is
     * required, so the switch is hidden); Push notification ticked and saved, the list still reads On.
     */
    @Test
    fun theSecurityAlertStaysOnWhenSaved() {
        LoginTestSupport.signInToProfile()
        tapWhenShown("Manage Alerts")
        tapWhenShown("Manage alerts")
        // The overview's banner (a load failure or maintenance, hidden once the list loads) stands above the
        // list in one column, not on the list's spot.
        val list = shownView<RecyclerView>(R.id.manageAlertsRecyclerView)
        val banner = list.rootView.findViewById<View>(R.id.loading_alert)
        val column = list.parent as? LinearLayout
        assertTrue("the banner above the list", column != null && column.orientation == LinearLayout.VERTICAL &&
            banner.parent === column && column.indexOfChild(banner) < column.indexOfChild(list))
        tapWhenShown("Security")
        tapWhenShown("Security alerts")
        waitFor("the alert's details", FRAME) { shownText("Save alert") != null }
        assertEquals(null, shownText(app.getString(R.string.item_disabled))) // no unlabelled switch reading off
        tapWhenShown("Push notification")
        tapWhenShown("Save alert")
        waitFor("the list", FRAME) { shownText("Security alerts") != null && shownText("Save alert") == null }
        val saved = (await("subscriptions") { AlertsRepositoryImp().getAlertSubscriptions() } as NetworkResult.Success)
            .response.alertSubscriptions!!.single { it.getAlertType() == SubscriptionAlertType.SECURITY_ALERT }
        assertEquals(true, saved.active)
        assertEquals(true, saved.alertContacts?.single { it.type == "PUSH_CONTACT" }?.enabled)
        assertTrue("the list reads On", shownText("On") != null)
    }
}
