package com.brarario.feature.dashboard

import com.brarario.core.contract.accounts.provider.DashboardProvider
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.dashboard.network.dashboard.DashboardNetworkRepository
import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The accounts tab's data as the dashboard provider loads it: the greeting, every account with
 * its balances, and the same accounts published to the balance listeners.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DashboardAccountsTest : AccountsTestSupport() {

    @Test
    fun dashboardLoadsTheAccountsWithTheirBalances() {
        signIn()
        val provider = DashboardProvider(DashboardNetworkRepository())
        val result = await("dashboard") { provider.fetchDashboard() }
        val data = (result as NetworkResult.Success).response
        assertEquals("Alex", data.customer?.resource?.greetingName)

        val accounts = data.accounts!!.resource!!
        assertEquals(listOf(CHECKING, SAVINGS, CREDIT_CARD), accounts.map { it.accountId })
        val checking = accounts[0]
        assertEquals(BigDecimal("2450.18"), checking.ledgerBalance)
        // Posted balance less the two pending card purchases (23.47 and 2.75).
        assertEquals(BigDecimal("2423.96"), checking.availableBalance)
        assertEquals("Rainy Day Fund", accounts[1].accountDisplayName)
        assertEquals(BigDecimal("612.40"), accounts[2].displayBalance)

        assertEquals(accounts, await("balances") { provider.balancesFlow().first() })
    }
}
