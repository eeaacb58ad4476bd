/*
 * Renders a product details section: a header, a description and one inflated row per section
 * item, appended to the root layout. Rows are tracked in addedRows so that a later bind on the
 * same recycled holder removes them before adding new ones.
 */
package com.brarario.feature.accountopen.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.dalvenia.mobilebanking.ftbcore.extensions.toSnakeCase
import com.brarario.feature.accountopen.databinding.ProductDetailsFullListItemBinding
import com.brarario.feature.accountopen.databinding.ProductDetailsListItemBinding
import com.brarario.feature.accountopen.extensions.general.dynamicText
import com.brarario.feature.accountopen.models.account.AccountTypeDescription
import com.brarario.feature.accountopen.models.account.sectionItemsSpannable
import app.view.DrawableResolver

class ProductDetailsFullViewHolder(
    private val parent: ViewGroup,
    private val binding: ProductDetailsFullListItemBinding = ProductDetailsFullListItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {
    companion object{
        const val ITEM_TYPE = 2
    }

    /**
     * Holds only the rows this holder added, so removal leaves the base layout's own views in
     * place.
     */
    private val addedRows = mutableListOf<View>()

    fun bind(description: AccountTypeDescription) {
        // Without this cleanup a recycled holder would keep the last item's rows and add the new
        // ones below them.
        addedRows.forEach { binding.root.removeView(it) }
        addedRows.clear()
        val items = description.sectionItemsSpannable()
        val numberedList = description.useNumberedItems
        binding.header.dynamicText().setText(description.sectionHeader)
        binding.descriptionText.dynamicText().setText(description.sectionDescription)
        items.forEachIndexed { index, string ->
            val itemBinding = ProductDetailsListItemBinding.inflate(
                LayoutInflater.from(itemView.context),
                itemView as ViewGroup,
                false
            )
            // A null image list gives a null name, which hides the image for that row.
            val imageName: String? = description.sectionItemImages?.get(index)
            if(imageName.isNullOrEmpty().not()) {
                val context = parent.context
                // Image names use dashes; drawable resource names use snake case
                val resourceName = imageName!!.replace("-", "_", false).toSnakeCase()
                // A result above zero is treated as a found drawable; otherwise, for example for a
                // name with no matching resource, the image view is still shown but gets no new
                // drawable.
                val drawableInt = DrawableResolver(0).invoke(context, resourceName)
                if (drawableInt > 0) {
                    itemBinding.contactLessImage.setImageDrawable(
                        AppCompatResources.getDrawable(parent.context, drawableInt)
                    )
                }
                itemBinding.contactLessImage.visibility = View.VISIBLE
            }else{
                // INVISIBLE, not GONE, keeps the space the image takes.
                itemBinding.contactLessImage.visibility = View.INVISIBLE
            }
            if(numberedList){
                // Numbering starts at one, so index 0 shows "1." and index 2 shows "3."; when
                // numbering is off, the bullet keeps its layout text.
                itemBinding.listBullet.dynamicText().setText(String.format("${index+1}."))
            }
            itemBinding.apply {
                itemText.dynamicText().setText(string)
            }
            binding.root.addView(itemBinding.root)
            addedRows.add(itemBinding.root)
        }
    }
}
