package com.brarario.feature.dashboard.ui.dashboard

private const val WEB_URL_TEXT = "bank.example"
/**
 * Tags must differ so each dialog can be found by its own tag.
 */
private const val ERROR_DIALOG = "ERROR_DIALOG"
private const val LOG_OUT_DIALOG = "LOG_OUT_DIALOG"
private const val DASHBOARD_LD_DIALOG_MANAGE_CARDS_TAG = "DASHBOARD_LAUNCH_DARKLY_DIALOG_MANAGE_CARDS"
