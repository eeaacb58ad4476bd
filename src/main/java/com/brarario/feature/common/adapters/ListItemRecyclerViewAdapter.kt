/*
 * Renders ListDataItem rows as section headers or navigation list items, choosing the holder from
 * each item's type. Holders are built in onCreateViewHolder and filled in onBindViewHolder from
 * the current listItems. updateItems replaces that list and updateZelleItem adds a row at its
 * front, and both redraw the whole list. Clicking a list item passes that row's data to
 * clickListener.
 */
package com.brarario.feature.common.adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import listitem.FTDSListItemViewHolder
import listitem.FTDSListSectionHeaderViewHolder
import models.listitem.FTDSListItem

/**
 * Custom RecyclerView Adapter for list items UI
 * Supports [ListDataItem] to render UI in RecyclerView
 */
class ListItemRecyclerViewAdapter<T : Any>(
    private var listItems: List<ListDataItem<T>>,
    private val sectionHeaderGutterSize: Int = 0,
    private val clickListener: (item: T) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = listItems.size

    /**
     * onCreateViewHolder builds a header holder only for SECTION_HEADER, so every other value,
     * unknown ones included, gets a list-item holder.
     */
    override fun getItemViewType(position: Int): Int = listItems[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = listItems[position]

        // A holder of any other class is left unbound.
        when (holder) {
            is FTDSListSectionHeaderViewHolder -> {
                holder.bind(item.getTitle(holder.itemView.context))
            }
            is FTDSListItemViewHolder -> {
                // Title, subtitle and status are resolved against the holder's context, while the
                // other arguments are the same for every row.
                holder.bindItem(
                    FTDSListItem(
                        item.leftIcon,
                        // color resource
                        2131101468,
                        item.getTitle(holder.itemView.context),
                        null,
                        item.getSubtitle(holder.itemView.context),
                        null,
                        item.getStatus(holder.itemView.context),
                        null,
                        item.rightIcon
                    ),
                    true
                )
                holder.applyType(FTDSListItemViewHolder.Type.NAVIGATION)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == ListDataItem.SECTION_HEADER) {
            FTDSListSectionHeaderViewHolder.Factory.create(parent).apply {
                // The cast requires the header root to carry margin layout params; start and end
                // take sectionHeaderGutterSize, top and bottom are written back unchanged, and
                // reassigning layoutParams applies the change.
                val layoutParams =
                    binding.root.layoutParams as ViewGroup.MarginLayoutParams
                with(layoutParams) {
                    val gutterSize = sectionHeaderGutterSize
                    val top = topMargin
                    val bottom = bottomMargin
                    setMarginStart(gutterSize)
                    topMargin = top
                    setMarginEnd(gutterSize)
                    bottomMargin = bottom
                }
                binding.root.layoutParams = layoutParams
            }
        } else {
            // The callback receives a position and reads listItems at click time, so it sees
            // whatever list was set most recently.
            FTDSListItemViewHolder.Factory.create(parent) {
                @Suppress("UNCHECKED_CAST")
                clickListener(listItems[it].data as T)
            }
        }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(listItems: List<ListDataItem<T>>) {
        this.listItems = listItems
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateZelleItem(zelleId: ListDataItem<T>) {
        // The item is prepended only when it differs from the current first row under data-class
        // equality, so repeated calls with an equal item change nothing; statusArgs, being an
        // array, compares by reference.
        if (listItems.firstOrNull() != zelleId) {
            listItems = listOf(zelleId) + listItems
            notifyDataSetChanged()
        }
    }
}
