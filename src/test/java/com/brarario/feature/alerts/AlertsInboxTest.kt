package com.brarario.feature.alerts

import com.brarario.feature.alerts.network.AlertsRepositoryImp
import com.brarario.feature.alerts.viewmodel.AlertDetailsViewModel
import com.brarario.feature.alerts.viewmodel.AlertsListViewModel
import com.brarario.feature.dashboard.AccountsTestSupport
import com.brarario.feature.profile.R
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
        val taken = awaitValue("action taken", details.actionTakenEvent) { it != null }!!.peekContent()
        assertEquals("CONFIRM_PURCHASES", details.getAlert()?.actionTaken)
        // The result dialog: its title, its message and its button, each in its own place.
        assertEquals(R.string.alert_details_fraud_keep_card_active_action_success_title, taken.titleRes)
        assertEquals(R.string.alert_details_fraud_keep_card_active_action_success_message, taken.messageRes)
        assertEquals(R.string.button_dismiss, taken.confirmButtonTextRes)

        val reloaded = AlertsListViewModel(repo)
        reloaded.fetchAlerts()
        val fraud = awaitValue("reloaded", reloaded.alerts) { it.alerts.isNotEmpty() }.alerts.single { it.id == "alert-1" }
        assertEquals(true, fraud.read)
        assertEquals("CONFIRM_PURCHASES", fraud.actionTaken)
        assertTrue(details.alertDetailsViewState.value != null)
    }
}
