package com.brarario.domain.digitalmessaging.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.brarario.feature.digitalmessaging.R
import com.evdedex.infra.ui.view.ui.CustomTextView

/**
 * Allows the EvdeDex button element to use our blue color, rather than using one from EvdeDex
 * */
class DalveNiaEvdeDexCustomButtonOverride : CustomTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Any color passed in is ignored for the view with id button_element, which always gets the
     * blue color; every other view keeps the caller's color.
     */
    override fun setTextColor(color: Int) {
        // If this is the button element, we set a custom color
        if (id == R.id.button_element) {
            super.setTextColor(ContextCompat.getColor(context, R.color.dalvenia_blue_500))
        } else {
            super.setTextColor(color)
        }
    }

    /**
     * For the button element the state list is replaced by one fixed color, so pressed or disabled
     * states show no different color there.
     */
    override fun setTextColor(colors: ColorStateList?) {
        // If this is the button element, we set a custom color
        if (id == R.id.button_element) {
            super.setTextColor(ContextCompat.getColor(context, R.color.dalvenia_blue_500))
        } else {
            super.setTextColor(colors)
        }
    }
}
