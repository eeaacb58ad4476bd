/*
 * Bundles an action's result: the alert (possibly null), a success flag, string resources for
 * title, message and confirm button, and the callback for confirming.
 */
package com.brarario.feature.alerts.viewmodel

import androidx.annotation.StringRes

import com.brarario.feature.alerts.network.model.Alert

data class ActionTakenEvent(
    val alert: Alert?,
    val wasSuccessful: Boolean,
    @StringRes val titleRes: Int,
    @StringRes val messageRes: Int,
    @StringRes val confirmButtonTextRes: Int,
    val onConfirmButtonPressed: () -> Unit
)
