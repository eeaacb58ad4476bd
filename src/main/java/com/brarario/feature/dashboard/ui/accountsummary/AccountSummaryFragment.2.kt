package com.brarario.feature.dashboard.ui.accountsummary

/**
 * Host name only, with no scheme.
 */
private const val WEB_URL = "bank.example"
