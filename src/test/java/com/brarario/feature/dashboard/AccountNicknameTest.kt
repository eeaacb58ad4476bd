package com.brarario.feature.dashboard

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.brarario.core.contract.accounts.provider.DashboardProvider
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.dashboard.network.accountdetails.AccountDetailsRepositoryImpl
import com.brarario.feature.dashboard.network.dashboard.DashboardNetworkRepository
import com.brarario.feature.dashboard.ui.accountdetail.AccountNicknameViewModel
import com.dalvenia.mobilebanking.digital.LoginTestSupport.views
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Renaming an account from its details: a name with characters the profile refuses is caught
 * before sending; a good one is saved and then shows on the account and on the dashboard.
 */
@RunWith(RobolectricTestRunner::class)
class AccountNicknameTest : AccountsTestSupport() {

    @Test
    fun aNewNicknameShowsOnTheAccountAndTheDashboard() {
        signIn()
        val repo = AccountDetailsRepositoryImpl()
        val before = (await("details") { repo.getAccountDetails(CHECKING) } as NetworkResult.Success)
            .response.accountDetails?.resource
        assertEquals("Essential Checking", before?.accountDescription)

        val viewModel = AccountNicknameViewModel(repo)
        assertEquals(AccountNicknameViewModel.NicknameState.WRONG_CHARS, viewModel.checkNicknameState("Bills <3"))
        assertEquals(AccountNicknameViewModel.NicknameState.OK, viewModel.checkNicknameState("Bills & Rent"))
        viewModel.setAccountNickname(" Bills & Rent ", CHECKING, before)
        assertEquals(true, await("saved") { viewModel.nicknameSuccess.first() })

        val after = (await("details again") { repo.getAccountDetails(CHECKING) } as NetworkResult.Success)
            .response.accountDetails?.resource
        assertEquals("Bills & Rent", after?.nickname)
        val dashboard = (await("dashboard") { DashboardProvider(DashboardNetworkRepository()).fetchDashboard() }
            as NetworkResult.Success).response
        assertEquals("Bills & Rent", dashboard.accounts?.resource?.first { it.accountId == CHECKING }?.accountDisplayName)
        // AccountNicknameFragment's Remove button is looked up in the screen's lower drawer.
        val screen = LayoutInflater.from(ContextThemeWrapper(app, R.style.Theme_App)).inflate(R.layout.fragment_edit_account_nickname, null)
        assertNotNull(screen.findViewById<View>(R.id.lowerDrawer).findViewById<View>(R.id.removeButton))
        // The nickname field's label, in its text input layout above the field.
        assertEquals(listOf("Enter a nickname"), views(screen.findViewById(R.id.nicknameInputLayout))
            .filter { it is TextView && it !is EditText && it.visibility == View.VISIBLE }.map { (it as TextView).text.toString() })
        // Under the field, what a nickname is for (the line was blank).
        val texts = views(screen).filterIsInstance<TextView>().filter { it !is EditText }
        assertEquals("A nickname helps you tell your accounts apart. Only you see it.",
            texts.first { it.id == R.id.nicknameNoticeText }.text.toString())
        assertTrue(views(screen).indexOfFirst { it.id == R.id.nicknameInputLayout } < views(screen).indexOfFirst { it.id == R.id.nicknameNoticeText })
    }
}
