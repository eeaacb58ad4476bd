package com.brarario.feature.enrollments

import com.brarario.feature.dashboard.AccountsTestSupport
import com.brarario.feature.enrollments.network.EnrollmentsRepositoryImpl
import com.brarario.feature.enrollments.network.model.PaperlessSettings
import com.brarario.feature.enrollments.viewmodel.PaperlessStatementsViewModel
import com.brarario.feature.launchdarklyflags.ProfileLaunchDarklyProvider
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The paperless statements screen: switching the checking account's statements to paperless is
 * saved, and a fresh load shows them paperless while its notices stay on paper.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PaperlessStatementsTest : AccountsTestSupport() {

    private fun paperless(settings: PaperlessSettings, id: String): Boolean =
        settings.documentGroups!!.flatMap { it.documents }.single { it.id == id }.paperless

    @Test
    fun statementsSwitchedToPaperlessStaySo() {
        signIn()
        val viewModel = PaperlessStatementsViewModel(EnrollmentsRepositoryImpl(), ProfileLaunchDarklyProvider(MainScope()))
        viewModel.getPaperlessSettings()
        val before = awaitValue("settings", viewModel.paperlessSettings) { it != null }!!
        assertEquals(3, before.documentGroups!!.size)
        assertEquals(false, paperless(before, "$CHECKING-STATEMENTS"))

        viewModel.updateSetting("$CHECKING-STATEMENTS", true)
        viewModel.updatePaperlessSettings()
        assertEquals(true, awaitValue("saved", viewModel.savedChanges).peekContent())

        viewModel.clearPaperlessSettings()
        viewModel.getPaperlessSettings()
        val after = awaitValue("settings again", viewModel.paperlessSettings) { it != null }!!
        assertEquals(true, paperless(after, "$CHECKING-STATEMENTS"))
        assertEquals(false, paperless(after, "$CHECKING-NOTICES"))
    }
}
