package com.brarario.feature.dashboard

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LiveData
import com.brarario.core.contract.auth.AuthenticationProvider
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.LoginTestSupport.views
import com.dalvenia.mobilebanking.digital.StandInServerSupport
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app (MainApplication from the manifest) against a fresh stand-in server per test class, signed in as
 * the seed's alex.morgan through the app's own sign-in (Authentication.loginWithCredentials). Shared by the
 * accounts, profile and alerts tests, and by CardsTestSupport and DepositTestSupport.
 */
abstract class AccountsTestSupport : StandInServerSupport() {
    protected val app: Application
        get() = RuntimeEnvironment.getApplication()

    protected fun signIn() {
        val authentication = (app as AuthenticationProvider).getAuthentication()
        authentication.loginWithCredentials(LoginTestSupport.USER, LoginTestSupport.PASSWORD, false)
        waitUntil("sign-in") { authentication.isAuthenticated() }
    }

    /** How far the main looper's clock moves on at each look while waiting (null: not at all, only what is due runs). */
    protected open val clockStep: Duration? = null

    /** Runs the main looper and waits (real time) until [condition] holds. */
    protected fun waitUntil(what: String, condition: () -> Boolean) = LoginTestSupport.waitFor(what, clockStep, condition)

    /** Waits for [data] to hold a value that passes [accept], and returns it. */
    protected fun <T> awaitValue(what: String, data: LiveData<T>, accept: (T) -> Boolean = { true }): T {
        waitUntil(what) { data.value?.let(accept) == true }
        return data.value!!
    }

    /** Runs a repository call off the main thread while the main looper keeps running. */
    @OptIn(ExperimentalCoroutinesApi::class)
    protected fun <T> await(what: String, call: suspend () -> T): T {
        val result: Deferred<T> = CoroutineScope(Dispatchers.IO).async { call() }
        waitUntil(what) { result.isCompleted }
        return result.getCompleted()
    }

    /** A finger's swipe on [window] from ([x], [from]) to ([x], [to]), slow and held still at its end (no fling). */
    private fun swipe(window: View, x: Float, from: Float, to: Float) {
        val start = SystemClock.uptimeMillis()
        var time = start
        fun send(action: Int, y: Float) = window.dispatchTouchEvent(MotionEvent.obtain(start, time, action, x, y, 0))
        send(MotionEvent.ACTION_DOWN, from)
        val steps = maxOf(1, (Math.abs(to - from) / 10).toInt())
        for (i in 1..steps) { time += 16; send(MotionEvent.ACTION_MOVE, from + (to - from) * i / steps) }
        time += 300; send(MotionEvent.ACTION_MOVE, to)
        time += 10; send(MotionEvent.ACTION_UP, to)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Taps [view] as a finger does: while it is out of what shows of its parent, the screen's scroll container (the
     * one holding it, else the one shown) is swiped toward it; it must then be shown whole, and a touch at its
     * centre goes through the window.
     */
    protected fun tapOnScreen(view: View) {
        val window = view.rootView
        fun scrolls(v: View) = v is NestedScrollView || v is ScrollView || v is androidx.recyclerview.widget.RecyclerView
        val shown = android.graphics.Rect()
        fun inWindow(v: View) = v.getGlobalVisibleRect(shown) && shown.height() > 40
        // The scroll container holding the view whose part in the window can take a finger, else the one shown.
        fun scroll(): View? = generateSequence(view.parent as? View) { it.parent as? View }.firstOrNull { scrolls(it) && inWindow(it) }
            ?: views(window).firstOrNull { scrolls(it) && it.isShown && inWindow(it) }
        val at = IntArray(2)
        fun place(): Int {                      // > 0: below what shows of its parent, < 0: above it, 0: shown
            shadowOf(Looper.getMainLooper()).idle()
            view.getLocationInWindow(at)
            val room = android.graphics.Rect()
            if (!(view.parent as View).getGlobalVisibleRect(room)) room.set(0, window.height, window.width, window.height)
            return when {
                at[1] + view.height > room.bottom -> at[1] + view.height - room.bottom
                at[1] < room.top -> at[1] - room.top
                else -> 0
            }
        }
        var off = place()
        var swipes = 0
        var stuck = 0
        while (off != 0 && swipes++ < 30) {
            scroll() ?: break                   // (sets shown to its part in the window)
            val top = shown.top + 10f
            val bottom = shown.bottom - 10f
            val distance = minOf(maxOf(Math.abs(off) + 16f, 60f), bottom - top)
            if (off > 0) swipe(window, shown.exactCenterX(), bottom, bottom - distance)
            else swipe(window, shown.exactCenterX(), top, top + distance)
            val before = off
            off = place()
            stuck = if (off == before) stuck + 1 else 0
            if (stuck == 3) break               // the screen scrolls no further
        }
        val name = if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) else view.toString()
        check(view.isShown && view.width > 0 && view.height > 0 && off == 0 && at[0] >= 0 && at[0] + view.width <= window.width) {
            val chain = generateSequence(view as View?) { it.parent as? View }.joinToString(" < ") {
                "${it.javaClass.simpleName}@${it.top}+${it.height}" + if (it.id != View.NO_ID) "#" + it.resources.getResourceEntryName(it.id) else ""
            }
            "$name is not on the screen (${at[0]},${at[1]} ${view.width}x${view.height} in ${window.width}x${window.height}): $chain"
        }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val down = SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The stand-in server's requests so far ("METHOD /path?query -> status"). */
    protected fun serverRequests(): List<String> = server.requests()

    companion object {
        /** alex.morgan's Essential Checking, Rainy Day Fund savings and Cash Rewards Visa. */
        const val CHECKING = "8d41c07e2a"
        const val SAVINGS = "b62f9e1370"
        const val CREDIT_CARD = "e09a7c5d21"
    }
}
