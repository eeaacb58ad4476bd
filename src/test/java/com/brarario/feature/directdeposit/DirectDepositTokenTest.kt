package com.brarario.feature.directdeposit

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.submitJsonRequest
import com.brarario.feature.checkdeposit.DepositTestSupport
import com.brarario.feature.directdeposit.model.AtomicPostBody
import com.brarario.feature.directdeposit.model.AtomicToken
import com.brarario.feature.directdeposit.network.DirectDepositPost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The direct-deposit switch's token, as DirectDepositFragment asks for it (DirectDepositPost with
 * the account's last four digits): the bank issues a public token for a deposit account, refuses
 * a card, and answers 429 once a customer asks too often, which the page shows as its rate-limit
 * dialog.
 */
@RunWith(RobolectricTestRunner::class)
class DirectDepositTokenTest : DepositTestSupport() {

    private fun ask(lastFour: String) = await("the token") {
        DirectDepositPost(AtomicPostBody(lastFour)).submitJsonRequest<AtomicToken>()
    }

    @Test
    fun tokensForDepositAccountsAndTheRateLimit() {
        signIn()
        val token = ask("4417")
        assertTrue(token is NetworkResult.Success && token.response.publicToken.startsWith("pt-"))
        // The credit card ending 6630 takes no direct deposits.
        assertEquals(400, (ask("6630") as NetworkResult.Error).httpCode)
        repeat(4) { ask("8802") }
        // 429 is the code DirectDepositFragment answers with its rate-limit dialog.
        assertEquals(429, (ask("8802") as NetworkResult.Error).httpCode)
    }
}
