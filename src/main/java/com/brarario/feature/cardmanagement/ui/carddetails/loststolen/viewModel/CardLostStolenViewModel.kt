package com.brarario.feature.cardmanagement.ui.carddetails.loststolen.viewModel

private const val ERROR_LOST_STOLEN_ADDRESS_INELIGIBLE = "LOST_STOLEN_ADDRESS_INELIGIBLE"

/**
 * These delivery codes are file-private, so only this file can read them.
 */
private const val LOST_STOLEN_DELIVERY_EXPRESS = "EXP"
private const val LOST_STOLEN_DELIVERY_REGULAR = "REG"
private const val LOST_STOLEN_DELIVERY_NO_REPLACEMENT = "NO_REPLACEMENT"
