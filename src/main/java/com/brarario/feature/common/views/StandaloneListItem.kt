/*
 * Builds a list row with a title, an optional subtitle and optional left and right icons by
 * inflating a layout into a LinearLayout and binding to it. At construction the four styled
 * attributes are pushed through the property setters, so XML and code follow the same visibility
 * rules: a null or blank subtitle hides its view, and so does a null icon id.
 */
package com.brarario.feature.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.brarario.feature.profile.R
import ui.binding.ExpandedItemBinding
import android.widget.LinearLayout

class StandaloneListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: ExpandedItemBinding

    init {
        // The layout is inflated with attachToRoot false and then added by hand, so that the
        // returned view is the layout's root and can be passed to bind.
        val view = LayoutInflater.from(context).inflate(R.layout.standalone_list_item, this, false)
        addView(view)
        binding = ExpandedItemBinding.bind(view)

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.StandaloneListItem,
            defStyleAttr,
            0
        ).apply {
            try {
                titleText = getString(R.styleable.StandaloneListItem_titleText).orEmpty()
                subtitleText = getString(R.styleable.StandaloneListItem_subtitleText)
                // When the attribute is missing, the -1 default becomes null, and the setter then
                // hides the icon.
                leftIconResId = getResourceId(R.styleable.StandaloneListItem_leftIconResId, -1).takeIf { it != -1 }
                rightIconResId = getResourceId(R.styleable.StandaloneListItem_rightIconResId, -1).takeIf { it != -1 }
            } finally {
                recycle()
            }
        }
    }

    var titleText: String
        get() = binding.titleText.text.toString()
        set(value) {
            binding.titleText.text = value
        }

    /**
     * This reads back as an empty string rather than null after null is set, because a TextView's
     * text is never null.
     */
    var subtitleText: String?
        get() = binding.subtitleText.text.toString()
        set(value) {
            binding.subtitleText.text = value
            binding.subtitleText.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
        }

    var leftIconResId: Int? = null
        set(value) {
            field = value
            if (value == null) {
                binding.leftIcon.visibility = View.GONE
            } else {
                binding.leftIcon.setImageDrawable(ContextCompat.getDrawable(context, value))
                binding.leftIcon.visibility = View.VISIBLE
            }
        }

    var rightIconResId: Int? = null
        set(value) {
            field = value
            if (value == null) {
                binding.rightIcon.visibility = View.GONE
            } else {
                binding.rightIcon.setImageDrawable(ContextCompat.getDrawable(context, value))
                binding.rightIcon.visibility = View.VISIBLE
            }
        }
}
