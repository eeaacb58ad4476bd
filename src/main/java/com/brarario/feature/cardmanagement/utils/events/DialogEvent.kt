/*
 * Holds what a dialog shows: title, message and three buttons, each paired with an optional click
 * listener.
 */
package com.brarario.feature.cardmanagement.utils.events

import android.view.View

/**
 * Unlike BottomSheetEvent, title and message default to empty strings yet still accept null; every
 * button text defaults to empty.
 */
data class DialogEvent(
    val title: String? = "",
    val message: String? = "",
    val hasSpannablePhoneNumber: Boolean = false,
    val buttonTextPositive: String = "",
    val buttonTextNegative: String = "",
    val buttonTextNeutral: String = "",
    val isDismissible: Boolean = true,
    val onClickListenerPositive: View.OnClickListener? = null,
    val onClickListenerNegative: View.OnClickListener? = null,
    val onClickListenerNeutral: View.OnClickListener? = null,
)
