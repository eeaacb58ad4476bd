package com.brarario.feature.dashboard

import androidx.lifecycle.SavedStateHandle
import com.brarario.core.contract.accounts.models.AccountType
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.dashboard.network.accountdetails.AccountDetailsRepositoryImpl
import com.brarario.feature.dashboard.ui.transactions.AllTransactionsViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An account's details with its pending and recent transactions, then all its transactions page
 * by page as the all-transactions screen loads them, until an empty page ends the list.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTransactionsTest : AccountsTestSupport() {

    @Test
    fun accountDetailsLoadTheTransactionsPageByPage() {
        signIn()
        val repo = AccountDetailsRepositoryImpl()
        val details = (await("details") { repo.getAccountDetails(CHECKING) } as NetworkResult.Success).response
        assertEquals(AccountType.CHECKING, details.accountDetails?.resource?.accountType)
        assertEquals("...4417", details.accountDetails?.resource?.displayAccountNumber)
        assertEquals(listOf("t-1001", "t-1002"), details.pendingTransactions?.resource?.map { it.transactionId })
        assertEquals("t-1003", details.recentTransactions?.resource?.first()?.transactionId)

        val viewModel = AllTransactionsViewModel(SavedStateHandle(), repo)
        viewModel.getMoreTransactions(CHECKING)
        assertEquals(10, awaitValue("page 0", viewModel.transactions) { viewModel.loading.value == false }.size)
        viewModel.getMoreTransactions()
        val all = awaitValue("page 1", viewModel.transactions) { it.size > 10 && viewModel.loading.value == false }
        assertEquals(12, all.size)
        assertEquals("t-1014", all.last().transactionId)

        // The empty third page marks the end; later calls load nothing more.
        viewModel.getMoreTransactions()
        waitUntil("page 2") { viewModel.maxPageNumber != Int.MAX_VALUE && viewModel.loading.value == false }
        assertEquals(2, viewModel.maxPageNumber)
        viewModel.getMoreTransactions()
        assertEquals(false, viewModel.loading.value)
        assertEquals(12, viewModel.transactions.value!!.size)
    }
}
