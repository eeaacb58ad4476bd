package com.brarario.feature.cardmanagement

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brarario.domain.digitalmessaging.featurelinking.FeatureLinking
import com.brarario.feature.cardmanagement.network.carddetails.CardDetailsOptionRepositoryImpl
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.viewModel.CardDetailViewModel
import com.brarario.feature.dashboard.AccountsTestSupport
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.LoginTestSupport.FRAME
import com.dalvenia.mobilebanking.digital.LoginTestSupport.shownView
import com.dalvenia.mobilebanking.digital.LoginTestSupport.tapWhenShown
import com.dalvenia.mobilebanking.digital.LoginTestSupport.waitFor
import driver.Device
import featurelink.FeatureNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The credit card locked and unlocked with its switch: the card's account, Manage Card, the card,
 * Lock or unlock card; the screen and a fresh card list tell each state.
 */
@RunWith(RobolectricTestRunner::class)
class CardLockTest : AccountsTestSupport() {

    private fun lockedOnServer(): Boolean {
        val viewModel = CardDetailViewModel(CardDetailsOptionRepositoryImpl())
        viewModel.setCurrentAccountID(CREDIT_CARD)
        viewModel.getCardData()
        return awaitValue("the cards", viewModel.arrayCards) { it.isNotEmpty() }.single().isLockedByUser == true
    }

    /** A finger on the switch, then the screen's status once it says [status]. */
    private fun toggle(status: String) {
        Device.tap(shownView(R.id.toggleswitch))
        waitFor("the card $status", FRAME) { shownView<TextView>(R.id.currentstatusTV).text.toString() == status }
    }

    @Test
    fun theSwitchLocksAndUnlocksTheCard() {
        val main = LoginTestSupport.signInToMainActivity(LoginTestSupport.USER, LoginTestSupport.PASSWORD)
        LoginTestSupport.declineBiometricReminder(main)
        tapWhenShown("Cash Rewards Visa 6630")
        tapWhenShown("Manage Card")
        tapWhenShown("Cash Rewards Visa")
        // The card's actions offer the lock, its words under its title.
        val actions = listOf(R.string.manage_card, R.string.card_status, R.string.lock_unlock_card_label, R.string.card_lock_lock_unlock_anytime).map { main.getString(it) }
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        fun shownTexts(): List<String> = all(main.window.decorView).filter { it.isShown && it is TextView }
            .sortedBy { v -> IntArray(2).also { v.getLocationOnScreen(it) }[1] }.map { (it as TextView).text.toString() }
        waitFor("the card's actions", FRAME) { shownTexts().filter { it in actions } == actions }
        tapWhenShown(main.getString(R.string.lock_unlock_card_label))
        waitFor("the card unlocked", FRAME) { shownView<TextView>(R.id.currentstatusTV).text.toString() == main.getString(R.string.unlocked) }
        // The screen reads top to bottom: its heading, the switch with its words, what a lock stops, then what still goes through.
        val words = listOf(R.string.lock_unlock_card_label, R.string.card_lock_unlock_switch_toggle, R.string.when_card_locked_header,
            R.string.card_lock_when_card_locked_digital_purchase, R.string.card_lock_when_card_locked_cash_advance, R.string.card_lock_when_card_locked_balance_transfer,
            R.string.card_lock_processed_normal, R.string.card_lock_processed_normal_recurring_transactions, R.string.card_lock_processed_normal_returns_refunds,
            R.string.card_lock_processed_normal_dispute_adjustments, R.string.card_lock_processed_normal_card_payments).map { main.getString(it) }
        val shown = all(main.window.decorView).filter { it.isShown && it is TextView }
            .sortedBy { v -> IntArray(2).also { v.getLocationOnScreen(it) }[1] }.map { (it as TextView).text.toString() }
        assertEquals(words, shown.filter { it in words })
        toggle(main.getString(R.string.locked))
        assertEquals(true, lockedOnServer())
        toggle(main.getString(R.string.unlocked))
        assertEquals(false, lockedOnServer())
        // Back on the card's actions, the lock is offered still.
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("the card's actions again", FRAME) { shownTexts().filter { it in actions } == actions }
    }

    @Test
    fun aCardLinkWithoutAProductCodeOpensTheLockScreen() {
        val main = LoginTestSupport.signInToMainActivity(LoginTestSupport.USER, LoginTestSupport.PASSWORD)
        LoginTestSupport.declineBiometricReminder(main)
        // A message's card link that names no product code: the link's parser gives an empty one.
        val link = FeatureLinking().findDeeplinkForDestination("/mobile/cardmanagement/cardlockunlock?id=card&displayName=Cash%20Rewards%20Visa&displayAccountNumber=X6630")
        FeatureNavigator.navigateToFeatureLinkDestination(main.supportFragmentManager.primaryNavigationFragment!!, link!!)
        waitFor("the card unlocked", FRAME) { shownView<TextView>(R.id.currentstatusTV).text.toString() == main.getString(R.string.unlocked) }
        assertEquals("Cash Rewards Visa x6630", shownView<TextView>(R.id.cardnumberTV).text.toString())
    }
}
