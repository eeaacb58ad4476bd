package com.brarario.feature.alerts

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.alerts.network.AlertsRepositoryImp
import com.brarario.feature.alerts.network.model.SubscriptionAlertType
import com.brarario.feature.dashboard.AccountsTestSupport
import com.brarario.feature.preconditionsui.activity.MFAActivity
import com.brarario.feature.profile.R
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.LoginTestSupport.FRAME
import com.dalvenia.mobilebanking.digital.LoginTestSupport.shownText
import com.dalvenia.mobilebanking.digital.LoginTestSupport.shownView
import com.dalvenia.mobilebanking.digital.LoginTestSupport.tapWhenShown
import com.dalvenia.mobilebanking.digital.LoginTestSupport.type
import com.dalvenia.mobilebanking.digital.LoginTestSupport.views
import com.dalvenia.mobilebanking.digital.LoginTestSupport.waitFor
import driver.Device
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Profile, Manage Alerts, Manage alerts, the checking account, Balance below: switched on with an
 * amount and the e-mail address and saved, the account's list shows it on, and the server holds it.
 */
@RunWith(RobolectricTestRunner::class)
class AlertSettingTest : AccountsTestSupport() {

    @Test
    fun aLowBalanceAlertIsTurnedOnWithItsAmount() {
        LoginTestSupport.signInToProfile()
        tapWhenShown("Manage Alerts")
        tapWhenShown("Manage alerts")
        tapWhenShown("Essential Checking (...4417)")
        tapWhenShown("Balance below")
        Device.tap(shownView(R.id.subscribed_alert_switch))
        assertTrue(views(shownView(R.id.amount_alert_input_layout)).any { it is TextView && it !is EditText && it.isShown && it.text == "Amount" }) // the field's label
        type(R.id.amount_alert_input_value, "100")
        tapWhenShown("Primary email address")
        tapWhenShown("Save alert")
        waitFor("the alert listed on", FRAME) { shownText("Under \$100.00") != null && shownText("On") != null }

        val saved = (await("subscriptions") { AlertsRepositoryImp().getAlertSubscriptions() } as NetworkResult.Success)
            .response.alertSubscriptions!!.single { it.account?.accountId == CHECKING && it.getAlertType() == SubscriptionAlertType.BALANCE_THRESHOLD_BELOW }
        assertEquals(true, saved.active)
        assertEquals(0, BigDecimal("100").compareTo(saved.amount))
        assertEquals(true, saved.alertContacts?.single { it.type == "PRIMARY_EMAIL_CONTACT" }?.enabled)
    }

    /** Balance below with the e-mail address ticked, then Exit: the screen asks before the change is dropped. */
    @Test
    fun leavingAnEditedAlertAsksFirst() {
        LoginTestSupport.signInToProfile()
        tapWhenShown("Manage Alerts")
        tapWhenShown("Manage alerts")
        tapWhenShown("Essential Checking (...4417)")
        tapWhenShown("Balance below")
        tapWhenShown("Primary email address")
        tapWhenShown("More options")
        tapWhenShown("Exit")
        waitFor("the exit question", FRAME) { shownText(app.getString(R.string.exit_confirmation_title)) != null }
    }

    /**
     * The savings account's Balance below left off, $100 and the e-mail address ticked, saved; the code check that
     * comes is left, so the save fails. Switched on and saved again: the e-mail address, still ticked, is sent and kept.
     */
    @Test
    fun aSaveRetriedAfterAFailureKeepsTheTickedContacts() {
        val main = LoginTestSupport.signInToProfile()
        tapWhenShown("Manage Alerts")
        tapWhenShown("Manage alerts")
        tapWhenShown("Rainy Day Fund (...8802)")
        tapWhenShown("Balance below")
        type(R.id.amount_alert_input_value, "100")
        tapWhenShown("Primary email address")
        standIn("/standin/stepup", """{"userId": "alex.morgan", "type": "MFA_CHALLENGE"}""")
        tapWhenShown("Save alert")
        var intent: Intent? = null
        waitFor("the code check", FRAME) { intent = shadowOf(main).nextStartedActivity; intent?.component?.className == MFAActivity::class.java.name }
        val check = Robolectric.buildActivity(MFAActivity::class.java, intent).setup()
        check.get().onBackPressedDispatcher.onBackPressed()
        waitFor("the code check left", FRAME) { check.get().isFinishing }
        check.pause().stop().destroy()
        waitFor("the save failed", FRAME) { shownText(app.getString(R.string.update_alert_failure)) != null }
        Device.tap(shownView(R.id.subscribed_alert_switch))
        tapWhenShown("Save alert")
        waitFor("the alert listed on", FRAME) { shownText("Under \$100.00") != null && shownText("On") != null }
        val saved = (await("subscriptions") { AlertsRepositoryImp().getAlertSubscriptions() } as NetworkResult.Success)
            .response.alertSubscriptions!!.single { it.account?.accountId == SAVINGS && it.getAlertType() == SubscriptionAlertType.BALANCE_THRESHOLD_BELOW }
        assertEquals(true, saved.alertContacts?.single { it.type == "PRIMARY_EMAIL_CONTACT" }?.enabled)
    }
}
