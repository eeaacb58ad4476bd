/*
 * Custom LinearLayout that shows an offer card: construction inflates the card layout, and setup
 * fills its three text views from OfferCardItemViewData by resolving each StringResource against
 * this view's context.
 */
package com.brarario.feature.balancetransfer.fragments.views.itemviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.brarario.feature.balancetransfer.databinding.ItemViewOfferCardBinding
import com.brarario.feature.balancetransfer.utils.toString

class OfferCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var binding: ItemViewOfferCardBinding

    init {
        binding = ItemViewOfferCardBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
    }

    /**
     * Each call overwrites all three texts, so the same view can be set up again with new data.
     */
    fun setup(viewData: OfferCardItemViewData) {
        binding.initialAPRTextView.text = viewData.aprStatement.toString(context)
        binding.feeTextView.text = viewData.feeStatement.toString(context)
        binding.offerExpirationTextView.text = viewData.expirationDate.toString(context)
    }
}
