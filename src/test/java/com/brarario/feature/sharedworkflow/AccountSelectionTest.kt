package com.brarario.feature.sharedworkflow

import android.os.Looper
import com.dalvenia.mobilebanking.digital.LoginTestSupport.nodes
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.brarario.core.contract.accounts.models.Account
import com.brarario.core.contract.accounts.models.SelectableAccountGroup
import com.brarario.core.contract.deeplinking.DeepLinkResult
import com.brarario.core.contract.featurelinking.destinations.AccountSelectionDestination
import com.brarario.feature.dashboard.AccountsTestSupport
import com.brarario.feature.dashboard.DashboardViewModel
import com.brarario.feature.dashboard.ui.dashboard.DashboardFragment
import com.brarario.feature.sharedworkflow.accountSelection.AccountSelectionFragment
import com.dalvenia.mobilebanking.digital.MainActivity
import featurelink.FeatureNavigator
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The shared account picker, opened from the dashboard by its feature link with the user's
 * accounts: it lists them, and choosing one marks it and hands its id back through the back-stack
 * entry of the screen that opened it.
 */
@RunWith(RobolectricTestRunner::class)
class AccountSelectionTest : AccountsTestSupport() {

    private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? =
        fm.fragments.firstNotNullOfOrNull { type.cast(it.takeIf(type::isInstance)) ?: find(it.childFragmentManager, type) }

    @Test
    fun choosingAnAccountHandsItsIdBack() {
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        lateinit var dashboard: DashboardFragment
        var accounts = emptyList<Account>()
        waitUntil("the dashboard's accounts") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            dashboard = find(activity.supportFragmentManager, DashboardFragment::class.java) ?: return@waitUntil false
            // The dashboard's activity-scoped view model, which the fragment has created by now.
            accounts = ViewModelProvider(activity)[DashboardViewModel::class.java].referenceAccounts.value.orEmpty()
                .filter { it.accountId == CHECKING || it.accountId == SAVINGS }
            accounts.size == 2
        }
        val destination = AccountSelectionDestination(listOf(SelectableAccountGroup("Deposit accounts", accounts)))
        assertEquals(DeepLinkResult.SUCCESS, FeatureNavigator.navigate(dashboard, destination))

        lateinit var picker: AccountSelectionFragment
        var row: SemanticsNode? = null
        waitUntil("the account picker") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            picker = find(activity.supportFragmentManager, AccountSelectionFragment::class.java) ?: return@waitUntil false
            val shown = picker.view?.let { nodes(it) }.orEmpty()
            row = shown.firstOrNull { node ->
                node.config.getOrNull(SemanticsActions.OnClick) != null &&
                    node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.startsWith("Rainy Day Fund") }
            }
            shown.any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Deposit accounts" } } && row != null
        }
        row!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The id goes to the entry of the screen that opened the picker.
        val entry = NavHostFragment.findNavController(picker).previousBackStackEntry!!
        assertEquals(SAVINGS, entry.savedStateHandle.get<String>("accountId"))
        // The picker marks the chosen account at once (a Compose icon).
        waitUntil("the selection mark after the tap") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            nodes(picker.requireView()).any { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("current selection") }
        }
        // Its view built again, the picker still marks the chosen account.
        picker.onViewCreated(picker.requireView(), null)
        waitUntil("the selection mark") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            nodes(picker.requireView()).any { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("current selection") }
        }
    }
}
