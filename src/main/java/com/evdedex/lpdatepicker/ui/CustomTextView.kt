/*
 * A text view that applies applyCustomAttributes with CustomAttributes.DEFAULT in each
 * constructor, after AppCompatTextView has read the XML attributes. Both inflation paths, with or
 * without a default style attribute, get the same styling.
 */
package com.evdedex.lpdatepicker.ui

import datepicker.CustomAttributes
import styling.applyCustomAttributes

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class CustomTextView : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyCustomAttributes(this, context, attrs, CustomAttributes.DEFAULT)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyCustomAttributes(this, context, attrs, CustomAttributes.DEFAULT)
    }
}
