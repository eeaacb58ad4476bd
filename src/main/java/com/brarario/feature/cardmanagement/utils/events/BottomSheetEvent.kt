/*
 * Holds what a bottom sheet shows: title, message, positive and neutral button texts with optional
 * listeners; dismissible unless told otherwise.
 */
package com.brarario.feature.cardmanagement.utils.events

import android.view.View

data class BottomSheetEvent(
    val title: String?,
    val message: String?,
    val buttonTextPositive: String = "",
    val buttonTextNeutral: String = "",
    val isDismissible: Boolean = true,
    val onClickListenerPositive: View.OnClickListener? = null,
    val onClickListenerNeutral: View.OnClickListener? = null,
)
