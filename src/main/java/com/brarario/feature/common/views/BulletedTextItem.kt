/*
 * Shows one text item inside a LinearLayout by inflating its own layout into itself and exposing
 * that item's text as a Spanned property. At construction the bulletedText styled attribute, when
 * present, goes through the same setter that callers use.
 */
package com.brarario.feature.common.views

import android.content.Context
import android.text.Spanned
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.brarario.feature.profile.databinding.BulletedTextItemBinding

/**
 * A view that shows a bulleted list item.
 *
 * Styleable attributes:
 *  - `app:bulletedText`: set the text to display
 *
 */

class BulletedTextItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: BulletedTextItemBinding =
        BulletedTextItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * This block must stay below the binding declaration, because Kotlin runs initializers in
     * order and the setter writes into binding.
     */
    init {
        context.theme.obtainStyledAttributes(
            attrs,
            com.brarario.feature.profile.R.styleable.BulletedTextItem,
            defStyleAttr,
            0
        ).apply {
            try {
                val txt = getText(com.brarario.feature.profile.R.styleable.BulletedTextItem_bulletedText)
                // If the attribute is absent, the text already in the inflated layout is left as
                // it is.
                if (txt != null) bulletedText = SpannedString.valueOf(txt)
            } finally {
                recycle()
            }
        }
    }

    var bulletedText: Spanned
        get() = SpannedString.valueOf(binding.itemTextView.text)
        set(txt) {
            binding.itemTextView.text = txt
        }
}
