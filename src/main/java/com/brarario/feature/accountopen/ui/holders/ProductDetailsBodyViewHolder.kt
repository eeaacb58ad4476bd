/*
 * Fills the description text of a product details body row from a plain string.
 */
package com.brarario.feature.accountopen.ui.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.accountopen.databinding.ProductDetailsBodyListItemBinding
import com.brarario.feature.accountopen.extensions.general.dynamicText

class ProductDetailsBodyViewHolder(parent: ViewGroup,
    private val binding: ProductDetailsBodyListItemBinding = ProductDetailsBodyListItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {
    companion object{
        /**
         * Row type 0 tells this holder apart from ProductDetailsFullViewHolder, whose type is 2.
         */
        const val ITEM_TYPE = 0
    }
    /**
     * A null description is passed on to setText as it is.
     */
    fun bind(description: String?) {
        binding.descriptionText.dynamicText().setText(description)
    }
}
