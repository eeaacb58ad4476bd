/*
 * Shows goal categories as a grid of cards, each with the category name, an icon resolved from its
 * imageLocation by getCategoryDrawable, and an accessibility description built from the name.
 * Tapping a card hands that GoalCategory to the optional listener. The list starts empty and is
 * replaced by assigning goalCategories, whose setter redraws the whole grid.
 */
package com.brarario.feature.gbs.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.gbs.R
import com.brarario.feature.gbs.databinding.ItemCategoryGirdItemBinding
import com.brarario.feature.gbs.model.GoalCategory
import com.brarario.feature.gbs.util.getCategoryDrawable

class GoalCategoryListRecyclerViewAdapter(
    private val goalCategoryClickedListener: ((GoalCategory) -> Unit)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class GoalCategoryViewHolder(
        private val rootView: View,
        val binding: ItemCategoryGirdItemBinding = ItemCategoryGirdItemBinding.bind(rootView),
    ) : RecyclerView.ViewHolder(rootView)

    /**
     * Assigning a new list is the only way to change the content; an empty list shows no cards.
     */
    var goalCategories: List<GoalCategory> = emptyList()
        set(value) {
            field = value
            /**
             * Every item is redrawn with no diffing, so even a one-item change rebinds the whole
             * grid.
             */
            notifyDataSetChanged()
        }

    private fun bindGoalCategoryViewHolder(
        holder: GoalCategoryViewHolder,
        position: Int,
    ) {
        val category = goalCategories[position]
        val context = holder.binding.root.context
        holder.binding.apply {
            // The card's description fills the category name into R.string.category_card_cd, so
            // screen readers announce each category by name.
            cardViewLayout.contentDescription =
                context.getString(R.string.category_card_cd, category.name)
            name.text = category.name
            icon.setImageDrawable(getCategoryDrawable(context, category.imageLocation))
            cardContainer.setOnClickListener {
                // A null listener makes taps do nothing instead of crashing.
                goalCategoryClickedListener?.invoke(category)
            }
        }
    }

    /**
     * The count follows the current list, so it always matches the positions that
     * bindGoalCategoryViewHolder reads.
     */
    override fun getItemCount(): Int = goalCategories.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        GoalCategoryViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_category_gird_item,
                parent,
                false,
            ),
        )

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (holder) {
            is GoalCategoryViewHolder -> bindGoalCategoryViewHolder(holder, position)
        }
    }
}
