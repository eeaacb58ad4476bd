/*
 * Holds a transaction info row view with its binding, which is bound from the root view unless one
 * is passed in.
 */
package com.brarario.feature.dashboard.ui.transactions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.dashboard.databinding.ItemViewTransactionInfoBinding

internal class TransactionInfoViewHolder(
    rootView: View,
    val binding: ItemViewTransactionInfoBinding = ItemViewTransactionInfoBinding.bind(
        rootView
    )
) : RecyclerView.ViewHolder(rootView)
