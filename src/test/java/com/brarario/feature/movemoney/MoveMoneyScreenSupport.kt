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
import com.brarario.feature.movemoney.network.ActorCacheDataSource
import com.dalvenia.mobilebanking.digital.MainActivity
import com.dalvenia.mobilebanking.digital.MainApplication
import driver.Device
import java.math.BigDecimal
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.robolectric.Robolectric

/**
 * The move money screens as a signed-in customer reaches them: MainActivity (MainApplication from the
 * manifest) opened on Move Money, against the stand-in server.
 */
abstract class MoveMoneyScreenSupport : AccountsTestSupport() {

    private fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    protected inline fun <reified F : Fragment> MainActivity.await(what: String): F {
        var fragment: F? = null
        waitUntil(what) { fragment = shown(F::class.java); fragment != null }
        return fragment!!
    }

    protected fun <F : Fragment> MainActivity.shown(type: Class<F>): F? =
        fragments(supportFragmentManager).filterIsInstance(type).firstOrNull { it.isResumed && it.view != null }

    protected fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the row of [list] whose texts contain [text]. */
    protected fun tapRow(list: RecyclerView, text: String) = tapInRow(list, "the row $text") { row -> row.takeIf { texts(it).any { t -> text in t } } }

    /** Taps the view [id] in the row of [list] that has it (an add button, for example). */
    protected fun tapRow(list: RecyclerView, id: Int) = tapInRow(list, "the row with ${list.resources.getResourceEntryName(id)}") { it.findViewById(id) }

    /** The list's first row in which [target] finds a view (each row bound as the list binds it), scrolled to and tapped as a finger does. */
    private fun tapInRow(list: RecyclerView, what: String, target: (View) -> View?) {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        var position = -1
        waitUntil(what) {
            position = (0 until adapter.itemCount).firstOrNull { p ->
                target(adapter.createViewHolder(list, adapter.getItemViewType(p)).also { adapter.bindViewHolder(it, p) }.itemView) != null
            } ?: -1
            position >= 0
        }
        list.scrollToPosition(position)
        var view: View? = null
        waitUntil("$what on the screen") { view = list.findViewHolderForAdapterPosition(position)?.itemView?.let(target); view != null }
        Device.tap(view!!)
    }

    /** Runs [block] on the main thread, as the screens' view models call the interactors, running the looper until it ends. */
    protected fun <T> onMain(what: String, block: suspend () -> T): T {
        var result: Result<T>? = null
        MainScope().launch { result = runCatching { block() } }
        waitUntil(what) { result != null }
        return result!!.getOrThrow()
    }

    protected fun balances(): Map<String, BigDecimal> =
        when (val result = await("balances") { ActorCacheDataSource().getActors(useAccountCache = false, useProfileCache = false) }) {
            is NetworkResult.Success -> result.response.accounts.filter { it.availableBalance != null }.associate { it.id to it.availableBalance!! }
            is NetworkResult.Error -> throw AssertionError("transfer/info failed: ${result.originalException}")
        }

    /** MainActivity on the move money dashboard: its link, or its tab once the accounts screen is shown. */
    protected fun openMoveMoney(): Pair<MainActivity, DashboardFragment> {
        // As the accounts dashboard does after sign-in: the session's accounts, which move money lists.
        (app as MainApplication).sessionCache.loadActors(true, true)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.bank.example/mobile/main_tab/move_money"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        waitUntil("Move Money") {
            activity.shown(DashboardFragment::class.java) != null ||
                run { activity.bottomNavigationView.selectedItemId = R.id.mobile_nav_move_money; false }
        }
        return activity to activity.await<DashboardFragment>("the move money dashboard")
    }
}
