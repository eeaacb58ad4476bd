/*
 * RecyclerView view holder exposing a view binding; by default the binding is bound to the same
 * root view the holder wraps.
 */
package com.brarario.feature.dashboard.ui.transactions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.dashboard.databinding.ItemViewTransactionContactBinding

internal class TransactionContactViewHolder(
    rootView: View,
    val binding: ItemViewTransactionContactBinding = ItemViewTransactionContactBinding.bind(
        rootView
    ),
) : RecyclerView.ViewHolder(rootView)
