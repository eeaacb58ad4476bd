package com.brarario.feature.cardmanagement.ui.cardlessAtm

/**
 * Private to this file, so only code here can use this tag.
 */
private const val TAG_BOTTOM_SHEET_QR_SCAN_SUCCESS = "TAG_BOTTOM_SHEET_QR_SCAN_SUCCESS"
