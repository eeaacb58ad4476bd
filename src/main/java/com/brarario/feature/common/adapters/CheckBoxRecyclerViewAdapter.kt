/*
 * Shows a list of CheckBoxDataItem rows as either section headers or checkbox rows, diffed with
 * CheckBoxDiffCallback when a new list is submitted. onCreateViewHolder picks the holder kind from
 * the item's itemType. It gives headers side margins and gives checkbox rows the optional padding
 * and zeroed container margins. It also attaches every checkbox to the one shared state listener.
 * onBindViewHolder then writes each item's texts and states, and hides a row's divider when a
 * section header comes right after it.
 */
package com.brarario.feature.common.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import checkbox.CheckBoxStateListener
import com.brarario.feature.common.adapters.CheckBoxDataItem.Type.SECTION_HEADER
import com.brarario.feature.profile.ProfileResources
import com.brarario.feature.profile.databinding.CheckboxPatternListItemBinding
import com.brarario.feature.profile.util.Padding
import listitem.FTDSListSectionHeaderViewHolder
import patternlistitem.PatternListItemViewHolder

/**
 * checkStateChangedListener is shared by every checkbox row, and bind sets each checkbox's tag to
 * item.tag; padding, when given, is applied to every checkbox row.
 */
class CheckBoxRecyclerViewAdapter(
    private val padding: Padding? = null,
    private val checkStateChangedListener: CheckBoxStateListener
): ListAdapter<CheckBoxDataItem, RecyclerView.ViewHolder>(CheckBoxDiffCallback()) {

    /**
     * itemType doubles as the view type, so onCreateViewHolder receives it unchanged.
     */
    override fun getItemViewType(position: Int) = getItem(position).itemType

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if(holder is FTDSListSectionHeaderViewHolder)
            holder.bind(getItem(position).title)
        else if(holder is PatternListItemViewHolder) {

            val item = getItem(position)

            // Looks one item ahead; the last position has none, so its divider stays visible.
            // Example: with 3 items, position 2 gets null.
            val nextItem: CheckBoxDataItem? = if (position < currentList.size - 1) {
                getItem(position + 1)
            } else {
                null
            }

            // Views are recycled, so visibility is set in both branches; otherwise a row that once
            // sat above a header could keep a hidden divider.
            if (nextItem?.itemType == SECTION_HEADER) {
                // Remove border divider
                holder.container.divider.visibility = View.GONE
            } else {
                holder.container.divider.visibility = View.VISIBLE
            }

            // This cast holds because onCreateViewHolder builds every PatternListItemViewHolder
            // from a CheckboxPatternListItemBinding.
            val binding = holder.binding as CheckboxPatternListItemBinding

            // Every field is rewritten on each bind so a recycled row keeps no values from the
            // item it showed before.
            with(binding.listItemCheckbox) {
                tag = item.tag
                title = item.title
                setChecked(item.checked)
                subtitle = item.subTitle
                isEnabled = item.isEnabled
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val vh: RecyclerView.ViewHolder
        // Top and bottom margins are read and written back unchanged; only start and end take the
        // profile module's side dimension.
        if(viewType == SECTION_HEADER) {
            vh = FTDSListSectionHeaderViewHolder.Factory.create(parent = parent)
            val headerItemBinding = vh.binding
            headerItemBinding.root.apply {
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                val defaultTopMargin = layoutParams.topMargin
                val defaultBottomMargin = layoutParams.bottomMargin
                val sideMarginRes = ProfileResources.dimen.section_header_margin_side

                layoutParams.setMarginStart(resources.getDimensionPixelSize(sideMarginRes))
                layoutParams.topMargin = defaultTopMargin
                layoutParams.setMarginEnd(resources.getDimensionPixelSize(sideMarginRes))
                layoutParams.bottomMargin = defaultBottomMargin

                // Reassigning layoutParams makes the view apply the changed margins.
                this.layoutParams = layoutParams
            }
        } else {
            val rows = CheckboxPatternListItemBinding.inflate(
                LayoutInflater.from(parent.context)
            )
            vh = PatternListItemViewHolder.create(rows, parent, null).apply {
                (binding as CheckboxPatternListItemBinding).listItemCheckbox.onCheckStateChangedListener = checkStateChangedListener

                // Configure padding
                padding?.let {
                    // Padding is given as start and end, but setPadding takes left and right, so
                    // in right-to-left layouts they swap. Example: start 16 and end 8 give left 8
                    // and right 16 under RTL.
                    if (parent.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                        rows.listItemCheckbox.setPadding(
                            it.start,
                            it.top,
                            it.end,
                            it.bottom
                        )
                    } else {
                        rows.listItemCheckbox.setPadding(
                            it.end,
                            it.top,
                            it.start,
                            it.bottom
                        )
                    }
                }

                val contentContainerView = container.patternListItemContentContainer
                val layoutParams = contentContainerView.layoutParams as ViewGroup.MarginLayoutParams

                // All four margins of the content container are zeroed, so they add no spacing
                // beyond the padding set above.
                layoutParams
                    .setMarginStart(
                        0
                    )
                layoutParams.topMargin = 0
                layoutParams
                    .setMarginEnd(
                        0
                    )
                layoutParams.bottomMargin = 0

                contentContainerView.layoutParams = layoutParams
            }
        }
        return vh
    }


}
