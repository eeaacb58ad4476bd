package com.brarario.feature.pointofentry

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.StandInServerSupport
import com.brarario.feature.pointofentry.support.activity.SupportActivity
import com.brarario.feature.pointofentry.support.navigation.Destination
import com.brarario.feature.pointofentry.support.navigation.SupportNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Signed out, Support -> FAQs opens the FAQs screen with the answers meant for signed-out users
 * (the "unauthenticated" set of res/raw/faq_answers.json), in the file's order.
 */
@RunWith(RobolectricTestRunner::class)
class FaqsListTest : StandInServerSupport() {
    @Test
    fun signedOutFaqsShowTheSignedOutAnswers() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, SupportActivity::class.java).putExtras(SupportNavigator.navArgs(Destination.Main()))
        val activity = Robolectric.buildActivity(SupportActivity::class.java, intent).setup().get()
        LoginTestSupport.idle()

        val list = activity.findViewById<RecyclerView>(R.id.supportRecyclerView)
        val faqsRow = (0 until list.childCount).map { list.getChildAt(it) }
            .first { activity.getString(R.string.poe_faqs) in LoginTestSupport.texts(it) }
        faqsRow.performClick()
        LoginTestSupport.idle()

        val host = activity.supportFragmentManager.findFragmentById(R.id.support_nav_host_fragment) as NavHostFragment
        val faqs = host.childFragmentManager.primaryNavigationFragment!!
        assertEquals("com.brarario.feature.pointofentry.support.fragment.FaqsFragment", faqs.javaClass.name)
        var titles = emptyList<String>()
        LoginTestSupport.waitFor("the FAQ answers") {
            titles = composeTexts(faqs.requireView())
            titles.isNotEmpty()
        }
        assertEquals(
            listOf(
                "I can't sign in. What can I do?",
                "How do I sign up for mobile banking?",
                "When can I reach customer service?",
            ),
            titles,
        )
    }

    /** The texts Compose shows under the view's ComposeView (its semantics tree). */
    private fun composeTexts(view: View): List<String> {
        fun composeView(v: View): ComposeView? = when (v) {
            is ComposeView -> v
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { composeView(v.getChildAt(it)) }
            else -> null
        }
        val root = (composeView(view)?.getChildAt(0) as? ViewRootForTest) ?: return emptyList()
        val out = mutableListOf<String>()
        fun collect(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
            node.children.forEach { collect(it) }
        }
        collect(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }
}
