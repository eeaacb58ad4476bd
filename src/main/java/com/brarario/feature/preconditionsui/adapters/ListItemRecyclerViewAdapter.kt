/*
 * Shows a list of ListDataItem wrappers in a RecyclerView, where each item's type decides whether
 * its row is a section header or a list item. onCreateViewHolder builds the holder for a view
 * type, and onBindViewHolder fills it with text read through the item's context-based getters. A
 * click on a list-item row passes that item's data to clickListener. updateItems swaps in a new
 * list and redraws every row.
 */
package com.brarario.feature.preconditionsui.adapters

import listitem.FTDSListItemViewHolder
import listitem.FTDSListSectionHeaderViewHolder
import models.listitem.FTDSListItem

import android.view.ViewGroup

import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMarginsRelative
import androidx.recyclerview.widget.RecyclerView

class ListItemRecyclerViewAdapter<T>(
    private var listItems: List<ListDataItem<T>>,
    private val sectionHeaderGutterSize: Int = 0,
    private val clickListener: (T?) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // This value reaches onCreateViewHolder as viewType, where only 0 (SECTION_HEADER) builds
        // a header and any other value builds a list item.
        return listItems[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = listItems[position]

        if(holder is FTDSListSectionHeaderViewHolder){
            // Header rows show only the title; subtitle, status and icons are ignored.
            holder.bind(item.getTitle(holder.itemView.context))
        }else if(holder is  FTDSListItemViewHolder){
            holder.bindItem(
                    FTDSListItem(
                        item.leftIcon,
                        2131101468,
                        item.getTitle(holder.itemView.context),
                        null,
                        item.getSubtitle(holder.itemView.context),
                        null,
                        item.getStatus(holder.itemView.context),
                        null,
                        item.rightIcon
                    ),
                    false
            )
            @Suppress("DEPRECATION")
            holder.applyType(FTDSListItemViewHolder.Type.NAVIGATION)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType==0) {
                FTDSListSectionHeaderViewHolder.Factory.create(parent).also {
                    // Apply the gutter to the start/end margins, keeping top/bottom as they are
                    it.binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        updateMarginsRelative(start = sectionHeaderGutterSize, end = sectionHeaderGutterSize)
                    }
                }

            } else {
                // The position is looked up in listItems when the click happens, so after
                // updateItems a click reports data from the new list.
                FTDSListItemViewHolder.Factory.create(parent){ position ->
                    clickListener(listItems[position].data)
                }
            }
        }



    fun updateItems(listItems: List<ListDataItem<T>>){
        this.listItems = listItems
        // Without this call the RecyclerView keeps showing the old rows, and since no diff is
        // computed, every row is rebound.
        notifyDataSetChanged()
    }

}
