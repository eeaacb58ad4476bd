package com.brarario.feature.alerts

import com.brarario.feature.alerts.network.AlertsRepositoryImp
import com.brarario.feature.alerts.viewmodel.AlertDetailsViewModel
import com.brarario.feature.alerts.viewmodel.AlertsListViewModel
import com.brarario.feature.dashboard.AccountsTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The alert details screen's model on the inbox: opening the unread fraud alert marks it read, and
 * confirming the purchases records the action.
 */
@RunWith(RobolectricTestRunner::class)
class AlertsInboxTest : AccountsTestSupport() {

    @Test
    fun anAlertIsOpenedAndActedOn() {
        signIn()
        val repo = AlertsRepositoryImp()
        val list = AlertsListViewModel(repo)
        list.fetchAlerts()
        val alerts = awaitValue("alerts", list.alerts) { it.alerts.isNotEmpty() }.alerts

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
