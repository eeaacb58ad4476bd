package com.brarario.feature.enrollments

import com.brarario.feature.dashboard.AccountsTestSupport
import com.brarario.feature.enrollments.network.EnrollmentsRepositoryImpl
import com.brarario.feature.enrollments.viewmodel.OverdraftCoverageViewModel
import com.brarario.feature.launchdarklyflags.ProfileLaunchDarklyProvider
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The overdraft coverage screen: turning coverage on for the checking account first asks for the
 * terms; once they are accepted the change is saved, and a fresh load shows the account accepted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OverdraftCoverageTest : AccountsTestSupport() {

    private fun load(): OverdraftCoverageViewModel {
        val viewModel = OverdraftCoverageViewModel(EnrollmentsRepositoryImpl(), ProfileLaunchDarklyProvider(MainScope()))
        viewModel.fetchOverdraftCoverageSettings()
        awaitValue("settings", viewModel.overdraftCoverageSettings)
        return viewModel
    }

    @Test
    fun coverageIsTurnedOnAfterTheTermsAreAccepted() {
        signIn()
        val viewModel = load()
        val checking = viewModel.overdraftCoverageSettings.value!!.overdraftAccounts.single { it.accountId == CHECKING }
        assertEquals(false, checking.isAccepted)

        viewModel.handleAccountStatusChanged(checking, true)
        viewModel.saveCoverageChanges(hasAcceptedTerms = false)
        assertEquals(true, awaitValue("terms asked", viewModel.termsAndConditionsAcceptanceRequiredEvent) { it != null }!!.peekContent())

        viewModel.saveCoverageChanges(hasAcceptedTerms = true)
        assertEquals(true, awaitValue("saved", viewModel.changesSavedEvent).peekContent())
        assertEquals(true, viewModel.overdraftCoverageSettings.value!!.overdraftAccounts.single { it.accountId == CHECKING }.isAccepted)

        val reloaded = load().overdraftCoverageSettings.value!!.overdraftAccounts.single { it.accountId == CHECKING }
        assertEquals(true, reloaded.isAccepted)
        assertEquals(false, reloaded.isDeclined)
    }
}
