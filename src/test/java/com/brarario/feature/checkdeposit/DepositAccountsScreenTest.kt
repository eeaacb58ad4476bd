package com.brarario.feature.checkdeposit

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalvenia.mobilebanking.digital.MainActivity
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Deposit tab's landing screen leads to the eligible accounts (RCDEligibleAccountsFragment's
 * list, from the stand-in server's deposit profile); choosing the checking account opens the
 * deposit screen for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DepositAccountsScreenTest : DepositTestSupport() {

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun shownText(activity: MainActivity, text: String): View? {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return views(activity.window.decorView).firstOrNull { it.isShown && (it as? TextView)?.text?.toString() == text }
    }

    @Test
    fun theChosenEligibleAccountOpensItsDeposit() {
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.bottomNavigationView.selectedItemId = com.dalvenia.mobilebanking.R.id.mobile_nav_deposit
        waitUntil("the landing's deposit button") {
            activity.findViewById<View>(R.id.rcdLandingNewDepositButton)?.let { it.isShown && it.hasOnClickListeners() } == true
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        activity.findViewById<View>(R.id.rcdLandingNewDepositButton).performClick()
        lateinit var checking: View
        waitUntil("the eligible accounts") {
            checking = shownText(activity, "Essential Checking ...4417") ?: return@waitUntil false
            shownText(activity, "Rainy Day Fund ...8802") != null
        }
        generateSequence(checking) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        waitUntil("the deposit screen for the checking account") {
            shownText(activity, "Essential Checking ...4417") != null && shownText(activity, "To account") == null &&
                shownText(activity, "\$5,000.00 deposit limit remaining") != null
        }
    }
}
