/*
 * Carries what a dialog needs: string resource ids for the title and message, optional positive
 * button text, and callbacks that do nothing by default.
 */
package com.brarario.feature.cardmanagement.utils.events

import android.view.View

data class ShowDialogEvent(
    val title: Int,
    val message: Int,
    val buttonTextPositive: Int? = null,
    val isDismissible: Boolean = true,
    val hasSpannablePhoneNumber: Boolean = false,
    val spannableText: String? = null,
    val onClickListenerPositive: View.OnClickListener = View.OnClickListener { },
    val onSpanClickListener: () -> Unit = {},
    val onDismissedListener: () -> Unit = {}
)
