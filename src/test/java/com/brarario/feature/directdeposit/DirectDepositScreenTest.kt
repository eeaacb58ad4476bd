package com.brarario.feature.directdeposit

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.LoginTestSupport.nodes
import com.dalvenia.mobilebanking.digital.StandInServerSupport
import com.dalvenia.mobilebanking.digital.LoginTestSupport.waitFor
import java.time.Duration
import financial.atomic.transact.activity.TransactActivity
import driver.Device
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Move Money -> Set up direct deposit -> Set up now, for sam.rivera (a checking and a savings account): the
 * page offers both accounts, and the one chosen gets the bank's payroll-switch token in the transact flow.
 */
@RunWith(RobolectricTestRunner::class)
class DirectDepositScreenTest : StandInServerSupport() {

    private val frame = Duration.ofMillis(100)

    @Test
    fun setUpNowOffersTheDepositAccountsAndOpensTheTransactFlow() {
        val activity = LoginTestSupport.signInToMainActivity("sam.rivera", "Harbor!Light7")
        val root = activity.window.decorView
        LoginTestSupport.declineBiometricReminder(activity)
        Device.tap(activity.findViewById(com.dalvenia.mobilebanking.R.id.mobile_nav_move_money))
        // The card shows once the accounts loaded after sign-in include one that takes deposits.
        LoginTestSupport.tapWhenShown(activity.getString(com.brarario.feature.movemoney.R.string.set_up_direct_deposit))

        val setUpNow = activity.getString(AppResources.string.dd_set_up_now)
        waitFor("Set up now", frame) {
            nodes(root).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == setUpNow } }
                ?.let { it.config[SemanticsActions.OnClick].action!!.invoke() } == true
        }
        // Both deposit accounts are offered (not the error dialog of a customer without one).
        waitFor("the account choice", frame) { ShadowDialog.getLatestDialog()?.window?.decorView?.let { "Momentum Savings ...1185" in LoginTestSupport.texts(it) } == true }
        LoginTestSupport.tapWhenShown("Momentum Checking ...0561")

        waitFor("the transact flow", frame) { shadowOf(activity).peekNextStartedActivity()?.component?.className == TransactActivity::class.java.name }
        assertTrue(shadowOf(activity).nextStartedActivity.getStringExtra("token").orEmpty().startsWith("pt-"))
        assertTrue(server.requests().any { it.startsWith("POST /account-details-bff/direct-deposit") && it.endsWith("-> 200") })
    }
}
