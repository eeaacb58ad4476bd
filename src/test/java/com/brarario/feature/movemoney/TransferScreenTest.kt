package com.brarario.feature.movemoney

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.dashboard.AccountsTestSupport
import com.brarario.feature.movemoney.fragments.dashboard.DashboardFragment
import com.brarario.feature.movemoney.fragments.transfer.DestinationAccountSelectFragment
import com.brarario.feature.movemoney.fragments.transfer.SourceAccountSelectFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.TransactionSettingsBaseFragment
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewFragment
import com.brarario.feature.movemoney.network.ActorCacheDataSource
import com.dalvenia.mobilebanking.digital.MainActivity
import com.dalvenia.mobilebanking.digital.MainApplication
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A transfer as a customer makes it: Move Money (MainActivity's tab, opened by its link), "Transfer
 * money", the source and destination accounts, the amount, the review and "Transfer", against the
 * stand-in server, whose balances move.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TransferScreenTest : AccountsTestSupport() {

    private fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private inline fun <reified F : Fragment> MainActivity.shown(): F? =
        fragments(supportFragmentManager).filterIsInstance<F>().firstOrNull { it.isResumed && it.view != null }

    private inline fun <reified F : Fragment> MainActivity.await(what: String): F {
        var fragment: F? = null
        waitUntil(what) { fragment = shown(); fragment != null }
        return fragment!!
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the row of [list] that shows [name] (each row bound as the list binds it on screen). */
    private fun tapRow(list: RecyclerView, name: String) {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        var row: View? = null
        waitUntil("the row $name") {
            row = (0 until adapter.itemCount).map { position ->
                adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
            }.firstOrNull { name in texts(it) }
            row != null
        }
        row!!.performClick()
    }

    private fun balances(): Map<String, BigDecimal> =
        when (val result = await("balances") { ActorCacheDataSource().getActors(useAccountCache = false, useProfileCache = false) }) {
            is NetworkResult.Success -> result.response.accounts.filter { it.availableBalance != null }.associate { it.id to it.availableBalance!! }
            is NetworkResult.Error -> throw AssertionError("transfer/info failed: ${result.originalException}")
        }

    @Test
    fun aTransferFromCheckingToSavingsIsSubmittedFromTheMoveMoneyTab() {
        signIn()
        val before = balances()
        // As the accounts dashboard does after sign-in: the session's accounts, which move money lists.
        (app as MainApplication).sessionCache.loadActors(true, true)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.bank.example/mobile/main_tab/move_money"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        waitUntil("Move Money") {
            activity.shown<DashboardFragment>() != null ||
                run { activity.bottomNavigationView.selectedItemId = R.id.mobile_nav_move_money; false }
        }

        activity.await<DashboardFragment>("the move money dashboard").binding.actionTransferMoney.binding.cardView.performClick()
        tapRow(activity.await<SourceAccountSelectFragment>("the source accounts").requireView().findViewById(R.id.recyclerSelectSourceAccount), "Essential Checking")
        tapRow(activity.await<DestinationAccountSelectFragment>("the destination accounts").requireView().findViewById(R.id.recyclerSelectDestinationAccount), "Rainy Day Fund")

        val settings = activity.await<TransactionSettingsBaseFragment>("the transfer settings")
        settings.binding.amountTextField.apply { requestFocus(); setText("25.00") }
        settings.binding.settingsLowerDrawer.rightButton!!.performClick()

        activity.await<TransactionReviewFragment>("the review").binding.transferLowerDrawer.rightButton!!.performClick()

        waitUntil("the transfer on the server") { balances().getValue(CHECKING) != before.getValue(CHECKING) }
        val after = balances()
        assertEquals(before.getValue(CHECKING) - BigDecimal("25.00"), after.getValue(CHECKING))
        assertEquals(before.getValue(SAVINGS) + BigDecimal("25.00"), after.getValue(SAVINGS))
    }
}
