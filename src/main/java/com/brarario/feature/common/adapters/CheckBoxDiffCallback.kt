/*
 * Tells ListAdapter's diffing that two checkbox rows are the same row when their tags match, and
 * unchanged only when every constructor property is equal.
 */
package com.brarario.feature.common.adapters

import androidx.recyclerview.widget.DiffUtil

class CheckBoxDiffCallback : DiffUtil.ItemCallback<CheckBoxDataItem>() {
    override fun areItemsTheSame(oldItem: CheckBoxDataItem, newItem: CheckBoxDataItem): Boolean {
        return oldItem.tag == newItem.tag
    }

    override fun areContentsTheSame(oldItem: CheckBoxDataItem, newItem: CheckBoxDataItem): Boolean {
        return oldItem == newItem
    }
}
