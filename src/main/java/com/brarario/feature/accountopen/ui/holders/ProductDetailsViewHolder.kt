/*
 * Renders one product-description section as a header followed by one row per section item,
 * building those rows in code instead of through a nested adapter. `bind` first detaches the rows
 * it added on the previous bind, then inflates a row for each spannable item. Each row can show an
 * optional image, chosen by the same index in `sectionItemImages`, and an optional "n." number
 * when the description asks for numbering. `itemRows` is the only state kept between binds, and it
 * is what makes reuse of a recycled holder possible.
 */
package com.brarario.feature.accountopen.ui.holders

import android.content.Context
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalvenia.mobilebanking.ftbcore.extensions.toSnakeCase
import com.brarario.feature.accountopen.databinding.ProductDetailsListItemBinding
import com.brarario.feature.accountopen.databinding.ProductDetailsSectionItemsListItemBinding
import com.brarario.feature.accountopen.extensions.general.dynamicText
import com.brarario.feature.accountopen.models.account.AccountTypeDescription
import com.brarario.feature.accountopen.models.account.sectionItemsSpannable
import app.view.DrawableResolver

internal class ProductDetailsViewHolder(
    private val parent: ViewGroup,
    private val binding: ProductDetailsSectionItemsListItemBinding = ProductDetailsSectionItemsListItemBinding.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    )
) : RecyclerView.ViewHolder(binding.root) {


    companion object {
        const val ITEM_TYPE = 1
    }

    /**
     * Tracks the rows this holder added to `binding.root`, so the next bind removes only these and
     * leaves the header in place.
     */
    private val itemRows = mutableListOf<View>()

    fun bind(description: AccountTypeDescription) {
        // A recycled holder still has the previous section's rows attached, so without this step
        // the rows would pile up across binds.
        itemRows.forEach { binding.root.removeView(it) }
        itemRows.clear()
        val spannableList = description.sectionItemsSpannable()
        val shouldNumberList = description.useNumberedItems
        binding.header.dynamicText().text = description.sectionHeader
        spannableList.forEachIndexed { index: Int, spannable: Spannable ->
            val layoutInflater = LayoutInflater.from(itemView.context)
            val itemBinding = ProductDetailsListItemBinding.inflate(layoutInflater, itemView as ViewGroup, false)
            // Images are matched to items by position, so the image list must line up index for
            // index with the spannable list.
            val contactlessImage = description.sectionItemImages?.get(index)

            if (contactlessImage?.isNotEmpty() == true) {
                val contactlessImageID =
                    parent.context.resolveContactlessImage(contactlessImage)
                // Only a resolved id above zero replaces the drawable; otherwise the row stays
                // visible with whatever image the layout already had.
                if (contactlessImageID > 0) {
                    itemBinding.contactLessImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            parent.context,
                            contactlessImageID
                        )
                    )
                }
                itemBinding.contactLessImage.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the image's space, so rows with and without an
                // image keep their text aligned.
                itemBinding.contactLessImage.visibility = View.INVISIBLE
            }

            if (shouldNumberList) {
                // Numbers are 1-based: index 0 shows "1.", index 2 shows "3.". When numbering is
                // off, the bullet keeps the layout's own text.
                itemBinding.listBullet.dynamicText().text = String.format("${index + 1}.")
            }
            itemBinding.itemText.dynamicText().text = spannable
            binding.root.addView(itemBinding.root)
            itemRows.add(itemBinding.root)
        }
    }
}

/**
 * Hyphens become underscores before `toSnakeCase`, so "contactless-card" is passed on as
 * "contactless_card"; a null name yields 0, which the caller treats as no image.
 */
private fun Context.resolveContactlessImage(string: String?) = string?.let { drawableid ->
    DrawableResolver(0).invoke(this, drawableid.replace("-", "_").toSnakeCase())
} ?: 0
