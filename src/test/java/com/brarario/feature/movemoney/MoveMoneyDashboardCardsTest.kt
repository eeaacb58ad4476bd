package com.brarario.feature.movemoney

import android.view.View
import com.brarario.core.contract.accounts.models.Account
import com.brarario.feature.featureflags.FFLDManager
import com.dalvenia.mobilebanking.digital.MainApplication
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import org.junit.Assert.assertTrue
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
        signInOnLoginScreen()
        val (_, dashboard) = openMoveMoney()
        waitUntil("the direct-deposit card") { dashboard.binding.actionDirectDeposit.visibility == View.VISIBLE }
        // A tap on a card's words reaches the card view that listens for it.
        dashboard.binding.actionDirectDeposit.binding.run { assertTrue(cardView.indexOfChild(textViewDashboardActionName.parent as View) >= 0) }
        // A customer whose only account is a credit card.
        (app as MainApplication).getDashboardProvider().balancesFlow().tryEmit(listOf(Account(accountId = "cc1", accountType = "CREDIT_CARD")))
        waitUntil("no direct-deposit card") { dashboard.binding.actionDirectDeposit.visibility == View.GONE }
    }

    @Test
    fun transferCardFollowsAFlagUpdate() {
        signInOnLoginScreen()
        val (_, dashboard) = openMoveMoney()
        HttpClient.newHttpClient().send(
            HttpRequest.newBuilder(URI.create(System.getProperty("bank.server") + "/standin/flags"))
                .POST(HttpRequest.BodyPublishers.ofString("""{"digital-movemoney-transfers-status": "PLANNED_MAINTENANCE"}"""))
                .header("Content-Type", "application/json").build(),
            HttpResponse.BodyHandlers.ofString()
        )
        // The flags load again (as on a change of the flag context) and the update is announced.
        FFLDManager.clearUserContext()
        val unavailable = app.getString(R.string.feature_flag_error_dashboard_action_item_subtitle)
        waitUntil("the transfer card's maintenance subtitle") {
            dashboard.binding.actionTransferMoney.binding.textViewDashboardActionSubtitle.text.toString() == unavailable
        }
    }
}
