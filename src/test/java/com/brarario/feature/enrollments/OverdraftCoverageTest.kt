package com.brarario.feature.enrollments

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.accountsecurity.SecurityScreenHost
import com.brarario.feature.common.viewholder.OverdraftEnrollmentViewHolder
import com.brarario.feature.dashboard.AccountsTestSupport
import com.brarario.feature.enrollments.network.EnrollmentsRepositoryImpl
import com.brarario.feature.enrollments.viewmodel.OverdraftCoverageViewModel
import com.brarario.feature.launchdarklyflags.ProfileLaunchDarklyProvider
import com.brarario.feature.profile.R
import java.time.Duration
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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

    @Test
    fun aSaveOpenedFromTheEnrollmentsListIsReportedThere() {
        signIn()
        val intent = Intent(app, SecurityScreenHost::class.java).putExtra(SecurityScreenHost.START, R.id.enrollmentsFragment)
        val activity = Robolectric.buildActivity(SecurityScreenHost::class.java, intent).setup().get()
        val nav = (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        nav.navigate(R.id.action_enrollmentsFragment_to_overdraftCoverageFragment)
        var row: OverdraftEnrollmentViewHolder? = null
        waitUntil("the checking account") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val list = activity.findViewById<RecyclerView>(R.id.overdraftAccountsRecyclerView)
            row = list?.getChildAt(0)?.let { list.getChildViewHolder(it) as OverdraftEnrollmentViewHolder }
            row != null
        }
        // A tap on the row's decline button (it sits in the row's radio group, which reports the choice).
        row!!.binding.radioButtonDecline.performClick()
        assertEquals(R.id.radio_button_decline, row!!.binding.radioGroup.checkedRadioButtonId)
        activity.findViewById<View>(R.id.overdraftSaveChangesButton).performClick()
        val saved = activity.getString(R.string.enrollments_changes_saved_text)
        waitUntil("the enrollments list saying the changes were saved") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            arrayListOf<View>().also { activity.window.decorView.findViewsWithText(it, saved, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        }
        assertEquals(R.id.enrollmentsFragment, nav.currentDestination?.id)
    }
}
