package com.brarario.feature.idproof

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.dashboard.AccountsTestSupport
import com.brarario.feature.idproof.network.StatementRepository
import com.brarario.feature.idproof.viewmodel.OpenDocumentViewModel
import com.brarario.feature.idproof.viewmodel.StatementDocumentViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The documents tab: the accounts with documents, the checking account's statements, and
 * opening the newest statement, which downloads its PDF.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class StatementsTest : AccountsTestSupport() {

    @Test
    fun anAccountsStatementOpensAsAPdf() {
        signIn()
        val repo = StatementRepository()
        val accounts = (await("accounts") { repo.getAccountsWithDocuments() } as NetworkResult.Success).response
        assertEquals(listOf(CHECKING, SAVINGS, CREDIT_CARD), accounts.map { it.id })
        assertEquals("...4417", accounts[0].displayAccountNumber)

        val statements = StatementDocumentViewModel(repo)
        // Collects from before the request (the list is not replayed).
        val loaded = CoroutineScope(Dispatchers.Unconfined).async {
            statements.accountsStatementDocumentFlow.first { it.isNotEmpty() }
        }
        statements.fetchStatementDocumentDetails("Account Documents", CHECKING)
        val list = await("statements") { loaded.await() }
        val newest = list.first()
        assertEquals(6, list.size)
        assertTrue(newest.id!!.startsWith("$CHECKING-STMT-"))

        val open = OpenDocumentViewModel(newest.id, newest.name, newest.date, repo)
        open.fetchDocumentUrl()
        val pdf = await("pdf") { open.openDocumentURLResponse.first().peekContent().readBytes().decodeToString() }
        assertTrue(pdf.startsWith("%PDF"))
        assertTrue(pdf.contains(newest.id!!))
    }
}
