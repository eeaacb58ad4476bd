/*
 * Declares a string key constant whose value equals its own name.
 */
package com.brarario.feature.dashboard.ui.identityAlert

const val ID_ALERT_ACCOUNT_ID_KEY = "ID_ALERT_ACCOUNT_ID_KEY"
