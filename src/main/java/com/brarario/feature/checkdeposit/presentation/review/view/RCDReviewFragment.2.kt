package com.brarario.feature.checkdeposit.presentation.review.view

/**
 * These tags must stay distinct so each sheet can be found by its own tag.
 */
private const val REVIEW_DEPOSITING_CHECK_DEPOSIT_HOLD_TAG =
    "REVIEW_DEPOSITING_CHECK_DEPOSIT_HOLD_TAG"

private const val REVIEW_DEPOSITING_CHECK_BOTTOM_SHEET_TAG =
    "REVIEW_DEPOSITING_CHECK_BOTTOM_SHEET_TAG"

private const val REVIEW_SUCCESS_BOTTOM_SHEET_TAG = "ReviewSuccess"
