package com.brarario.feature.dashboard.transactions

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.dashboard.AccountsTestSupport
import com.brarario.feature.dashboard.R
import com.dalvenia.mobilebanking.digital.MainActivity
import com.dalvenia.mobilebanking.digital.LoginTestSupport.allTexts
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A posted check in the account summary opens its details; "View image" downloads the check's
 * images from the stand-in server and opens TransactionImageViewFragment on the front, and the
 * title flips to the back.
 */
@RunWith(RobolectricTestRunner::class)
class CheckImageTest : AccountsTestSupport() {

    /** The innermost clickable view in [view] that shows [text]. */
    private fun clickable(view: View, text: String): View? {
        if (text !in allTexts(view)) return null
        val inner = (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it), text) } }
        return inner ?: view.takeIf { it.hasOnClickListeners() }
    }

    /** Scrolls the list until a row shows [text], and taps that row. */
    private fun tapRow(activity: MainActivity, listId: Int, text: String) {
        waitUntil("the row $text") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val list = activity.findViewById<RecyclerView>(listId) ?: return@waitUntil false
            val count = list.adapter?.itemCount ?: 0
            for (position in 0 until count) {
                list.scrollToPosition(position)
                list.measure(0, 0); list.layout(0, 0, 1080, 1920)
                clickable(list, text)?.let {
                    it.performClick()
                    return@waitUntil true
                }
            }
            false
        }
    }

    @Test
    fun viewImageShowsTheCheckAndFlipsIt() {
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tapRow(activity, R.id.dashboardRecyclerView, "Essential Checking 4417")
        tapRow(activity, R.id.accountSummaryRecyclerView, "CHECK 1043")
        // The details' description block shows with its header's word (the header sat blank outside the block).
        waitUntil("the description") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); activity.findViewById<TextView>(R.id.description_header)?.isShown == true }
        assertEquals("Description", activity.findViewById<TextView>(R.id.description_header).text.toString())
        // The other information's labels (a check has no card number, so its type shows).
        activity.findViewById<RecyclerView>(R.id.listItemRecyclerView).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        waitUntil("the type and post date labels") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); allTexts(activity.findViewById(R.id.listItemRecyclerView)).containsAll(listOf("Transaction type", "Post date")) }
        tapRow(activity, R.id.listItemRecyclerView, activity.getString(R.string.view_image))

        lateinit var title: TextView
        waitUntil("the check image") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            title = activity.findViewById(R.id.title) ?: return@waitUntil false
            title.text.toString() == activity.getString(R.string.flip_back)
        }
        assertNotNull(activity.findViewById<ImageView>(R.id.image).drawable)
        title.performClick()
        assertEquals(activity.getString(R.string.flip_front), title.text.toString())
        assertEquals(activity.getString(R.string.save_image), activity.findViewById<TextView>(R.id.saveImage).text.toString())
    }
}
