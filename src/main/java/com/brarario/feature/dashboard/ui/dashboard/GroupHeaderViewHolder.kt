/*
 * Holds a group header row for a RecyclerView; its binding is made from the root view unless one
 * is passed in.
 */
package com.brarario.feature.dashboard.ui.dashboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.dashboard.databinding.ItemViewGroupHeaderBinding

internal class GroupHeaderViewHolder(
    rootView: View,
    val binding: ItemViewGroupHeaderBinding = ItemViewGroupHeaderBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView)
