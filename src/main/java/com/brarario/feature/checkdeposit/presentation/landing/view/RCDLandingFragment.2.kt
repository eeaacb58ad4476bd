package com.brarario.feature.checkdeposit.presentation.landing.view

private const val PAGING_INDICATOR_COUNT = 3
/**
 * Each tag must stay distinct so one shown fragment is never mistaken for another.
 */
private const val LANDING_ERROR_TAG = "LANDING_ERROR"
private const val DISCLOSURE_BOTTOM_SHEET_TAG = "Disclosure"
private const val LIMIT_TOOLTIP = "LIMIT_TOOLTIP"

private const val LIMIT_TYPE_REACHED_TAG = "LIMIT_TYPE_REACHED"
