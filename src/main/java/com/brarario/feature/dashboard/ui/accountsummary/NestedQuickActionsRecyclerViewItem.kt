/*
 * Holds a quick-actions row, whose binding exposes the nested list and the inline payment message.
 * The binding defaults to binding the given root.
 */
package com.brarario.feature.dashboard.ui.accountsummary

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.dashboard.databinding.ItemViewQuickActionsRecyclerViewBinding

internal class NestedQuickActionsRecyclerViewItem(
    rootView: View,
    val binding: ItemViewQuickActionsRecyclerViewBinding = ItemViewQuickActionsRecyclerViewBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView)
