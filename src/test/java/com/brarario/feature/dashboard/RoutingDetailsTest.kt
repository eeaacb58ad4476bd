package com.brarario.feature.dashboard

import android.os.Looper
import com.dalvenia.mobilebanking.digital.LoginTestSupport.views
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvenia.mobilebanking.digital.MainActivity
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Accounts tab -> the checking account's summary -> its "Account & Routing Numbers" quick action
 * (the quick actions come with the account from the stand-in server): RoutingDetailsFragment shows
 * the server's routing number and the full account number.
 */
@RunWith(RobolectricTestRunner::class)
class RoutingDetailsTest : AccountsTestSupport() {

    private fun texts(activity: MainActivity): List<String> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return views(activity.window.decorView).filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }
    }

    private fun tap(activity: MainActivity, text: String): Boolean =
        views(activity.window.decorView).firstOrNull { it.isShown && (it as? TextView)?.text?.toString() == text }
            ?.let { v -> generateSequence(v) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick() } == true

    @Test
    fun theRoutingQuickActionShowsTheAccountAndRoutingNumbers() {
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("the checking account on the dashboard") { "Essential Checking 4417" in texts(activity) && tap(activity, "Essential Checking 4417") }
        // The other quick actions are the summary's last row, below the transactions.
        waitUntil("the summary's routing quick action") {
            activity.findViewById<RecyclerView>(R.id.accountSummaryRecyclerView)?.let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
            tap(activity, "Account & Routing Numbers")
        }
        waitUntil("the routing and account numbers") { texts(activity).let { "011000015" in it && "7301124417" in it } }
    }
}
