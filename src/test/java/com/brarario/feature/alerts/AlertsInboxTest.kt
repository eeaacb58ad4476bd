package com.brarario.feature.alerts

import com.brarario.feature.alerts.network.AlertsRepositoryImp
import com.brarario.feature.alerts.ui.adapters.ManageAlertsDataItem
import com.brarario.feature.alerts.viewmodel.AlertDetailsViewModel
import com.brarario.feature.alerts.viewmodel.AlertsListViewModel
import com.brarario.feature.dashboard.AccountsTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The alert inbox as the recent/all alerts screens and the alert details screen use it: the
 * recent list shows every alert newest first, the full list drops the one older than 31 days,
 * opening the unread fraud alert marks it read, and confirming the purchases records the action.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AlertsInboxTest : AccountsTestSupport() {

    private fun titles(items: List<ManageAlertsDataItem>) =
        items.filterIsInstance<ManageAlertsDataItem.ManageAlertsItem>().map { it.alert.title }

    @Test
    fun anAlertIsListedOpenedAndActedOn() {
        signIn()
        val repo = AlertsRepositoryImp()
        val list = AlertsListViewModel(repo)
        list.fetchAlerts()
        val alerts = awaitValue("alerts", list.alerts) { it.alerts.isNotEmpty() }.alerts

        list.setupAlertsData(showRecentOnly = true)
        assertEquals(listOf("Suspicious activity detected", "Low balance", "Statement ready"),
            titles(list.manageAlertsDataItem.value!!))
        list.setupAlertsData(showRecentOnly = false)
        assertEquals(listOf("Suspicious activity detected", "Low balance"), titles(list.manageAlertsDataItem.value!!))

        val details = AlertDetailsViewModel(repo)
        details.alertDetailsViewState.observeForever { }
        details.setAlert(alerts.single { it.id == "alert-1" })
        waitUntil("alert set") { details.getAlert() != null }
        details.markAlertReadIfNeeded()
        assertEquals(true, awaitValue("marked read", details.alertMarkedReadEvent) { it != null }!!.peekContent().read)

        details.handlePrimaryButtonPress()
        awaitValue("action taken", details.actionTakenEvent) { it != null }
        assertEquals("CONFIRM_PURCHASES", details.getAlert()?.actionTaken)

        val reloaded = AlertsListViewModel(repo)
        reloaded.fetchAlerts()
        val fraud = awaitValue("reloaded", reloaded.alerts) { it.alerts.isNotEmpty() }.alerts.single { it.id == "alert-1" }
        assertEquals(true, fraud.read)
        assertEquals("CONFIRM_PURCHASES", fraud.actionTaken)
        assertTrue(details.alertDetailsViewState.value != null)
    }
}
