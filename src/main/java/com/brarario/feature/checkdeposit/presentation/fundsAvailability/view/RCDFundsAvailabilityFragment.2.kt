package com.brarario.feature.checkdeposit.presentation.fundsAvailability.view

/**
 * Tag for the funds availability tooltip bottom sheet.
 */
private const val FUNDS_AVAILABILITY_TOOLTIP_BOTTOM_SHEET_TAG = "FundsAvailability"
