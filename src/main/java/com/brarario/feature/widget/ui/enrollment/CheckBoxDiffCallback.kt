/*
 * Lets a list adapter diff checkbox rows: rows with equal tags count as the same item, and their
 * contents differ whenever any data-class property differs.
 */
package com.brarario.feature.widget.ui.enrollment

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff utility for RecyclerView data updates.
 */
class CheckBoxDiffCallback: DiffUtil.ItemCallback<CheckBoxDataItem>() {
    override fun areItemsTheSame(oldItem: CheckBoxDataItem, newItem: CheckBoxDataItem): Boolean {
        return (oldItem.tag == newItem.tag)
    }

    override fun areContentsTheSame(oldItem: CheckBoxDataItem, newItem: CheckBoxDataItem): Boolean {
        return (oldItem == newItem)
    }
}
