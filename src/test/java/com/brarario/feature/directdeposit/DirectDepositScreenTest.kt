package com.brarario.feature.directdeposit

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brarario.core.contract.marketing.mmtonboard.viewmodel.MMTOnboardViewModel
import com.brarario.core.marketing.momentum.providers.MMTOnboardDataProvider
import com.brarario.core.marketing.momentum.providers.MMTOnboardProfileProvider
import com.brarario.feature.checkdeposit.DepositTestSupport
import com.dalvenia.mobilebanking.digital.MainApplication
import com.dalvenia.mobilebanking.ftbcore.extensions.base64EncodeUrlSafe
import financial.atomic.transact.activity.TransactActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The direct-deposit page (DirectDepositFragment's Compose screen) for the checking account: its
 * "Set up now" button asks the bank for the payroll-switch token and opens the transact flow with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DirectDepositScreenTest : DepositTestSupport() {

    /** The screen's nodes (merged as a screen reader sees them) under every Compose root of [view]. */
    private fun nodes(view: View): List<SemanticsNode> = when {
        view is RootForTest -> generateSequence(listOf(view.semanticsOwner.rootSemanticsNode)) { level ->
            level.flatMap { it.children }.ifEmpty { null }
        }.flatten().toList()
        view is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    @Test
    fun setUpNowOpensTheTransactFlowWithTheBanksToken() {
        signIn()
        val dashboard = (app as MainApplication).getDashboardProvider()
        // As the dashboard tab does after sign-in: the page takes its deposit accounts from this.
        dashboard.refresh {}
        waitUntil("the dashboard") { dashboard.dashboardFlow().replayCache.isNotEmpty() }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // As MainActivity does: the onboarding view model of the activity that the page records the set-up in.
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                MMTOnboardViewModel(MMTOnboardProfileProvider(), MMTOnboardDataProvider(), dashboard.balancesFlow()) as T
        })[MMTOnboardViewModel::class.java]
        // The account id as the feature links pass it (base64, URL-safe).
        val page = DirectDepositFragment().apply { arguments = DirectDepositFragmentArgs(accountId = "8d41c07e2a".base64EncodeUrlSafe()).toBundle() }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        val setUpNow = app.getString(AppResources.string.dd_set_up_now)
        var button: SemanticsNode? = null
        waitUntil("the page's buttons") {
            settle()
            button = nodes(page.requireView()).firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == setUpNow }
            }
            button != null
        }
        button!!.config[SemanticsActions.OnClick].action!!.invoke()

        waitUntil("the transact flow") { settle(); shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TransactActivity::class.java.name, started.component?.className)
        assertTrue(started.getStringExtra("token").orEmpty().startsWith("pt-"))
    }
}
