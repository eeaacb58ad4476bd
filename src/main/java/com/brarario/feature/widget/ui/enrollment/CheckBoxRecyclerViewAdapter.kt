/*
 * Shows section headers and checkbox rows in a RecyclerView, with updates diffed by tag. Each
 * item's itemType is its view type. onCreateViewHolder builds the matching holder and sets its
 * margins and padding once, and onBindViewHolder fills that holder from the item at its position.
 * The state listener passed to the constructor goes on every checkbox row.
 */
package com.brarario.feature.widget.ui.enrollment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import checkbox.CheckBoxStateListener
import com.brarario.feature.widget.R
import com.brarario.feature.widget.databinding.CheckboxPatternListItemBinding
import listitem.FTDSListSectionHeaderViewHolder
import patternlistitem.PatternListItemViewHolder

/**
 * Adapter for CheckboxPatternListItem RecyclerView.
 */
class CheckBoxRecyclerViewAdapter(
    padding: Padding? = null,
    private val checkStateChangedListener: CheckBoxStateListener): ListAdapter<CheckBoxDataItem, RecyclerView.ViewHolder> (
    CheckBoxDiffCallback()
) {
    private var padding: Padding? = null
    init {
        this.padding = padding
    }

    /**
     * The item's itemType is returned unchanged, so onCreateViewHolder compares it against the
     * CheckBoxDataItem.Type constants.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FTDSListSectionHeaderViewHolder -> {
                // If need to handle list bottom margin here by recv.marginBottom
                holder.bind(getItem(position).title)
            }
            is PatternListItemViewHolder -> {
                val currItem = getItem(position)
                // Looks one item ahead to decide the divider. The last row has no next item, so
                // its divider visibility is left as it was. Example: for header, A, B, header, C,
                // row A shows its divider, row B hides it, and row C is not touched.
                val nextItem = if (position < (currentList.size - 1)) getItem(position + 1) else null
                // Handle section header bottom padding if exists, hide bottom divider
                if (nextItem != null) holder.container.divider.visibility = if (nextItem.itemType == CheckBoxDataItem.SECTION_HEADER) View.GONE else View.VISIBLE
                // Bind data to child views
                val binding = holder.binding as CheckboxPatternListItemBinding
                // The tag is set on every bind because holders are reused for other items, so the
                // checkbox always carries the tag of the item it now shows.
                binding.listItemCheckbox.tag = currItem.tag
                binding.listItemCheckbox.title = currItem.title
                binding.listItemCheckbox.setChecked(currItem.checked)
                binding.listItemCheckbox.subtitle = currItem.subTitle
                binding.listItemCheckbox.isEnabled = currItem.isEnabled
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Any view type other than SECTION_HEADER falls to the else branch and gets a checkbox
        // row.
        if (viewType == CheckBoxDataItem.SECTION_HEADER) {
            holder = FTDSListSectionHeaderViewHolder.Factory.create(parent)
            // Handle bottom padding for section header
            with(holder.binding.root) {
                // Get section header margin
                val mlp = layoutParams as ViewGroup.MarginLayoutParams
                // The horizontal margins come from the dimension resource, while the top and
                // bottom margins are read and written back unchanged. Reassigning layoutParams
                // makes the view apply the edited margins.
                val headerMarginH = resources.getDimensionPixelSize(R.dimen.dimension_1_5x)
                val headerMarginTop = mlp.topMargin
                val headerMarginBottom = mlp.bottomMargin
                // Set overriding margin
                mlp.marginStart = headerMarginH
                mlp.topMargin = headerMarginTop
                mlp.marginEnd = headerMarginH
                mlp.bottomMargin = headerMarginBottom
                layoutParams = mlp
            }
        } else {
            val binding = CheckboxPatternListItemBinding.inflate(LayoutInflater.from(parent.context))
            holder = PatternListItemViewHolder.create(binding, parent, null)
            (holder.binding as CheckboxPatternListItemBinding).listItemCheckbox.onCheckStateChangedListener = checkStateChangedListener
            padding?.let {
                // Checkbox padding
                if (binding.listItemCheckbox.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                    binding.listItemCheckbox.setPadding(it.start, it.top, it.end, it.bottom)
                } else {
                    binding.listItemCheckbox.setPadding(it.end, it.top, it.start, it.bottom)
                }
            }
            // Handle content area padding for every item
            with(holder.container.patternListItemContentContainer) {
                // Reset content container margins to match title margin
                val mlp = layoutParams as ViewGroup.MarginLayoutParams
                // Zeroing all four margins is done once per holder, so the rows bound to it later
                // all share the same content area.
                mlp.marginStart = 0
                mlp.topMargin = 0
                mlp.marginEnd = 0
                mlp.bottomMargin = 0
                layoutParams = mlp
            }
        }
        return holder
    }
}
