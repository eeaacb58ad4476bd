/*
 * Replaces whatever text a caller passes with the ask_us string resource, keeping only the buffer
 * type the caller asked for.
 */
package com.brarario.domain.digitalmessaging.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.brarario.feature.digitalmessaging.R
import com.evdedex.infra.ui.view.ui.CustomTextView

/**
 * Allows [CustomTextView] to inherit our string resource rather than the ones from EvdeDex.
 * */
class DalveNiaEvdeDexCustomTextViewOverride : CustomTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // The incoming text is discarded; if resources were null, the view would get null text
        // instead.
        super.setText(context.resources?.getString(R.string.ask_us), type)
    }
}
