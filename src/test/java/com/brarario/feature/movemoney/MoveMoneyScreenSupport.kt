package com.brarario.feature.movemoney

import android.os.Looper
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
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import driver.Device
import java.math.BigDecimal
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf

/**
 * The move money screens as a signed-in customer reaches them: the manifest's MainApplication and launcher, sign-in on
 * the login screen, MainActivity's Move Money tab, against the stand-in server.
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

    protected fun texts(view: View): List<String> = LoginTestSupport.allTexts(view)

    /** Asserts that [views] stand one under another in this order on the screen (each one's top below the one before). */
    protected fun assertReadsDown(vararg views: View) {
        val tops = views.map { v -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        val names = views.map { v -> v.resources.getResourceEntryName(v.id) }
        org.junit.Assert.assertTrue("top to bottom: " + names.zip(tops).toString(), tops.zipWithNext().all { (a, b) -> a < b })
    }

    /** The view that a finger's touch at ([x], [y]) of the window reaches, as the window hands it down: the topmost shown view under it (by Z, then drawing order) that takes touches. */
    protected fun touchedAt(view: View, x: Int, y: Int): View? {
        val rect = android.graphics.Rect()
        if (!view.isShown || !view.getGlobalVisibleRect(rect) || !rect.contains(x, y)) return null
        if (view is ViewGroup) (0 until view.childCount).map(view::getChildAt).sortedBy { it.z }.asReversed().forEach { child -> touchedAt(child, x, y)?.let { return it } }
        return view.takeIf { it.isClickable }
    }

    /** Asserts that each of [views] has a place of its own (no two overlap) and that a touch at the centre of each one that takes touches reaches it. */
    protected fun assertEachTouchedAtItsCentre(vararg views: View) {
        val rects = views.map { v -> android.graphics.Rect().also { v.getGlobalVisibleRect(it) } }
        val reached = rects.map { r -> touchedAt(views[0].rootView, r.centerX(), r.centerY()) }
        val names = views.map { v -> v.resources.getResourceEntryName(v.id) }
        org.junit.Assert.assertTrue("apart and each reached: " + names.zip(rects.zip(reached.map { it?.let { v -> if (v.id == View.NO_ID) v.javaClass.simpleName else v.resources.getResourceEntryName(v.id) } })),
            rects.indices.all { i -> rects.indices.none { j -> j != i && android.graphics.Rect.intersects(rects[i], rects[j]) } && (!views[i].isClickable || reached[i] === views[i]) })
    }

    /** A finger's touch (down and up) at the centre of [view], handed down by its window as the screen does. */
    protected fun touchAtCentre(view: View) {
        val r = android.graphics.Rect().also { view.getGlobalVisibleRect(it) }
        val t = android.os.SystemClock.uptimeMillis()
        for ((dt, action) in listOf(0L to android.view.MotionEvent.ACTION_DOWN, 50L to android.view.MotionEvent.ACTION_UP))
            view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + dt, action, r.exactCenterX(), r.exactCenterY(), 0))
        shadowOf(Looper.getMainLooper()).idle()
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
        tap(view!!)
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

    /** MainActivity as [user] reaches it: signed in on the login screen, the biometric reminder declined. */
    protected fun signInOnLoginScreen(user: String = LoginTestSupport.USER, password: String = LoginTestSupport.PASSWORD): MainActivity =
        LoginTestSupport.signInToMainActivity(user, password).also { LoginTestSupport.declineBiometricReminder(it); main = it }

    private var main: MainActivity? = null

    /** A finger's tap, and what it posts (a view's click runs after the touch) run. */
    protected fun tap(view: View) {
        Device.tap(view)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** MainActivity's Move Money tab tapped (signed in on the login screen first, as alex.morgan, if not yet): its dashboard. */
    protected fun openMoveMoney(): Pair<MainActivity, DashboardFragment> {
        val activity = main ?: signInOnLoginScreen()
        tap(LoginTestSupport.shownView(R.id.mobile_nav_move_money))
        LoginTestSupport.waitFor("the move money dashboard", LoginTestSupport.FRAME) { activity.shown(DashboardFragment::class.java) != null }
        return activity to activity.shown(DashboardFragment::class.java)!!
    }
}
