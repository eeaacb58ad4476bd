/*
 * Custom LinearLayout that inflates the informational item layout through view binding when
 * constructed and adds its root as a child, exposing the binding so callers can fill its views.
 */
package com.brarario.feature.balancetransfer.fragments.views.itemviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.brarario.feature.balancetransfer.databinding.ItemViewInformationalBinding

class InformationalItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var binding: ItemViewInformationalBinding

    init {
        binding = ItemViewInformationalBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
    }
}
