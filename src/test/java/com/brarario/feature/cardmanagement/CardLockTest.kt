package com.brarario.feature.cardmanagement

import android.widget.TextView
import com.brarario.feature.cardmanagement.network.carddetails.CardDetailsOptionRepositoryImpl
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.viewModel.CardDetailViewModel
import com.brarario.feature.dashboard.AccountsTestSupport
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.LoginTestSupport.FRAME
import com.dalvenia.mobilebanking.digital.LoginTestSupport.shownView
import com.dalvenia.mobilebanking.digital.LoginTestSupport.tapWhenShown
import com.dalvenia.mobilebanking.digital.LoginTestSupport.waitFor
import driver.Device
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The debit card locked and unlocked with its switch: the checking account, Manage Card, the card,
 * Lock or unlock card; the screen and a fresh card list tell each state.
 */
@RunWith(RobolectricTestRunner::class)
class CardLockTest : AccountsTestSupport() {

    private fun lockedOnServer(): Boolean {
        val viewModel = CardDetailViewModel(CardDetailsOptionRepositoryImpl())
        viewModel.setCurrentAccountID(CHECKING)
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
        tapWhenShown("Essential Checking 4417")
        tapWhenShown("Manage Card")
        tapWhenShown("Debit Card")
        tapWhenShown(main.getString(R.string.lock_unlock_card_label))
        waitFor("the card unlocked", FRAME) { shownView<TextView>(R.id.currentstatusTV).text.toString() == main.getString(R.string.unlocked) }
        toggle(main.getString(R.string.locked))
        assertEquals(true, lockedOnServer())
        toggle(main.getString(R.string.unlocked))
        assertEquals(false, lockedOnServer())
    }
}
