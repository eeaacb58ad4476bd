package com.brarario.feature.checkdeposit.misnapworkflow.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

/**
 * The capture overlay's prompt text: shrinks its text (down to 12sp) so a long prompt fits the
 * space the overlay gives it.
 */
class AutoResizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            this, 12, textSize.toInt().coerceAtLeast(13), 1, TypedValue.COMPLEX_UNIT_SP
        )
    }
}
