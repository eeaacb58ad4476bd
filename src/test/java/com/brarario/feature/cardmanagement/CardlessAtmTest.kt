package com.brarario.feature.cardmanagement

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.brarario.feature.cardmanagement.network.cardlessatm.CardlessATMApiRepositoryImpl
import com.brarario.feature.cardmanagement.ui.cardlessAtm.viewModel.CardlessATMViewModel
import com.brarario.feature.cardmanagement.ui.cardlessAtm.viewModel.QRScannerViewModel
import com.brarario.feature.cardmanagement.utils.ResourceProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vision.camera.StandInCamera

/**
 * Cardless ATM as its screens chain it: the card list, then the scanner with the camera pointed
 * first at a code that is not the bank's (the screen says so) and then at an ATM's code, which is
 * registered for the chosen card.
 */
@RunWith(RobolectricTestRunner::class)
class CardlessAtmTest : CardsTestSupport() {

    private class Screen : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle
            get() = registry
    }

    @After
    fun pointCameraAway() {
        StandInCamera.scene = null
    }

    @Test
    fun anAtmCodeIsRegisteredForTheChosenCard() {
        signIn()
        val cards = CardlessATMViewModel(CardlessATMApiRepositoryImpl(), ResourceProvider(app))
        cards.getCardList()
        val card = awaitValue("cardless ATM cards", cards.arrayCards) { it.isNotEmpty() }.first()
        assertEquals(card.id, awaitValue("the only card chosen", cards.cardSelectedEvent).peekContent()) // one card opens the scanner

        val scanner = QRScannerViewModel(CardlessATMApiRepositoryImpl(), ResourceProvider(app))
        scanner.selectedCardGuid = card.id!!
        val screen = Screen()
        screen.registry.currentState = Lifecycle.State.RESUMED
        StandInCamera.frameIntervalMillis = 50
        StandInCamera.scene = "https://example.com/not-an-atm"
        val camera = StandInCamera.start(screen) { frame -> scanner.onImageReceived(frame) }
        try {
            awaitValue("not the bank's code", scanner.invalidQRCodeError)
            assertEquals(null, scanner.qrRegisteredSuccessfully.value)

            StandInCamera.scene = "DALVENIA-ATM-0042-7Q3K9"
            assertEquals(true, awaitValue("registered", scanner.qrRegisteredSuccessfully).peekContent())
        } finally {
            camera.stop()
            StandInCamera.frameIntervalMillis = 500
        }
    }
}
