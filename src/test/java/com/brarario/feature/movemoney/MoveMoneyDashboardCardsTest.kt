package com.brarario.feature.movemoney

import android.view.View
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The move money dashboard's cards: "Set up direct deposit" only for a customer with an account that
 * takes direct deposits; the transfer card follows a flag update that puts transfers into maintenance.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MoveMoneyDashboardCardsTest : MoveMoneyScreenSupport() {

    @Test
    fun directDepositCardNeedsACheckingOrSavingsAccount() {
        // The seed's drew.park has a credit card only.
        signInOnLoginScreen("drew.park", "Ember#Card19")
        val (_, dashboard) = openMoveMoney()
        waitUntil("the customer's accounts") { (app as MainApplication).getDashboardProvider().balancesFlow().replayCache.isNotEmpty() }
        LoginTestSupport.idle()
        assertEquals(View.GONE, dashboard.binding.actionDirectDeposit.visibility)
    }

    @Test
    fun transferCardFollowsAFlagUpdate() {
        // Transfers put into maintenance after the app started: the sign-in's flag context loads the flags again.
        LoginTestSupport.postFlags(mapOf("digital-movemoney-transfers-status" to "PLANNED_MAINTENANCE"))
        val (_, dashboard) = openMoveMoney()
        val unavailable = app.getString(R.string.feature_flag_error_dashboard_action_item_subtitle)
        waitUntil("the transfer card's maintenance subtitle") {
            dashboard.binding.actionTransferMoney.binding.textViewDashboardActionSubtitle.text.toString() == unavailable
        }
    }
}
