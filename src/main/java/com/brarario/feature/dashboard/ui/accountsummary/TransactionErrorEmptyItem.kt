package com.brarario.feature.dashboard.ui.accountsummary

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brarario.feature.dashboard.databinding.ItemViewDashboardListPlaceholderBinding

/**
 * A View Holder for displaying an error or empty state in the list of transactions.
 */
class TransactionErrorEmptyItem(
    rootView: View,
    val binding: ItemViewDashboardListPlaceholderBinding = ItemViewDashboardListPlaceholderBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView)
