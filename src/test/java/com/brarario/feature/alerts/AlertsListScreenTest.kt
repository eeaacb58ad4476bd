package com.brarario.feature.alerts

import android.view.View
import com.brarario.feature.dashboard.AccountsTestSupport
import com.brarario.feature.profile.R
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.LoginTestSupport.FRAME
import com.dalvenia.mobilebanking.digital.LoginTestSupport.shownText
import com.dalvenia.mobilebanking.digital.LoginTestSupport.shownView
import com.dalvenia.mobilebanking.digital.LoginTestSupport.tapWhenShown
import com.dalvenia.mobilebanking.digital.LoginTestSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Profile, Manage Alerts: the recent alerts are the stand-in server's, with the unread dot on the
 * unread fraud alert only; View all drops the alert older than 31 days; the fraud alert opens with
 * its actions and is marked read.
 */
@RunWith(RobolectricTestRunner::class)
class AlertsListScreenTest : AccountsTestSupport() {

    private val alerts = listOf("Suspicious activity detected", "Low balance", "Statement ready")

    /** Whether the row titled [title] shows the unread dot. */
    private fun unread(title: String): Boolean =
        generateSequence(shownText(title)) { it.parent as? View }.first { it.findViewById<View>(R.id.readIndicator) != null }
            .findViewById<View>(R.id.readIndicator).isShown

    @Test
    fun theAlertListsMarkTheUnreadAlert() {
        LoginTestSupport.signInToProfile()
        tapWhenShown("Manage Alerts")
        waitFor("the recent alerts", FRAME) { alerts.all { shownText(it) != null } }
        assertEquals(listOf(true, false, false), alerts.map { unread(it) })

        tapWhenShown("View all")
        // (the older alert is not listed)
        waitFor("all alerts", FRAME) { shownText("All alerts") != null && shownText(alerts[1]) != null && shownText(alerts[2]) == null }
        tapWhenShown(alerts[0])
        assertEquals("Keep card active", shownView<android.widget.TextView>(R.id.alertPrimaryActionButton).text.toString())
        waitFor("the alert marked read", FRAME) { serverRequests().any { it.startsWith("POST /alerts-bff/alerts/viewed/alert-1") && it.endsWith("-> 200") } }
    }
}
