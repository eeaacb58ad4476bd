package com.evdedex.infra.ui.view.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The messaging SDK's text view; the app's overrides (DalveNiaEvdeDexCustomTextViewOverride,
 * DalveNiaEvdeDexCustomButtonOverride) extend it to change its texts and colours.
 */
open class CustomTextView : AppCompatTextView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
