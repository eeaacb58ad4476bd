/*
 * Custom LinearLayout wrapping the lower drawer two-button layout: construction inflates the
 * binding and adds its root, then callers attach click actions to the left and right buttons and
 * change the right button's label.
 */
package com.brarario.feature.balancetransfer.fragments.views.itemviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.brarario.feature.balancetransfer.databinding.ItemViewLowerDrawerTwoButtonsBinding

class LowerDrawerTwoButtonsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var binding: ItemViewLowerDrawerTwoButtonsBinding

    init {
        binding = ItemViewLowerDrawerTwoButtonsBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
    }

    /**
     * Each call replaces any listener set earlier on that button, and the action runs with no
     * arguments on every click.
     */
    fun setLeftButtonOnClick(action: () -> Unit) {
        binding.leftButton.setOnClickListener { action() }
    }

    fun setRightButtonOnClick(action: () -> Unit) {
        binding.rightButton.setOnClickListener { action() }
    }

    fun setRightButtonText(text: String) {
        binding.rightButton.text = text
    }
}
