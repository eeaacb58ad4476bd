/*
 * Maps each lost or stolen choice to the reason string that is sent.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.loststolen.viewModel

enum class CardLostStolenRequestOptions(val value: String) {
    CARD_STOLEN("STOLEN"),
    CARD_LOST("LOST")
}
