package com.brarario.feature.cardmanagement.ui.carddetails.loststolen

/**
 * The sender and the reader of the argument bundle share this key, so renaming the string breaks
 * lookups on both sides.
 */
const val CARD_LOST_STOLEN_ARG_KEY_CARD_DATA = "lostStolenCardData"
