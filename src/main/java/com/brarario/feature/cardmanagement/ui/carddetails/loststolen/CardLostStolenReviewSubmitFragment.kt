package com.brarario.feature.cardmanagement.ui.carddetails.loststolen

// constants
private const val PRICE_ZERO = 0
/**
 * These are private to this file, so no other screen can compare against them.
 */
private const val OPTION_SELECTED_ONE = 1
private const val OPTION_SELECTED_TWO = 2
private const val OPTION_SELECTED_ZERO = 0
