package com.brarario.feature.checkdeposit.presentation.deposit.view

/**
 * Dialog tags, so looking up a shown dialog needs these exact strings.
 */
private const val DEPOSIT_ERROR_DIALOG: String = "DEPOSIT_ERROR_DIALOG"

private const val UNAVAILABLE_STOP_DEPOSIT_DIALOG_TAG: String = "UNAVAILABLE_STOP_DEPOSIT_DIALOG"

private const val AMOUNT_MISMATCH_DIALOG_TAG: String = "AMOUNT_MISMATCH"
