/*
 * Holds the transaction row, whose binding exposes the nested list and the error message. By
 * default it is bound from the given root.
 */
package com.brarario.feature.dashboard.ui.accountsummary

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.dashboard.databinding.ItemViewNestedRecyclerViewBinding

internal class NestedTransactionRecyclerViewItem(
    rootView: View,
    val binding: ItemViewNestedRecyclerViewBinding = ItemViewNestedRecyclerViewBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView)
