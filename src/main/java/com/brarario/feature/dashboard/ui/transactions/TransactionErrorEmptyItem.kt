/*
 * Wraps a placeholder row view for RecyclerView and exposes its generated view binding, which by
 * default binds the given root view.
 */
package com.brarario.feature.dashboard.ui.transactions

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brarario.feature.dashboard.databinding.ItemViewDashboardListPlaceholderBinding

internal class TransactionErrorEmptyItem(
    rootView: View,
    val binding: ItemViewDashboardListPlaceholderBinding = ItemViewDashboardListPlaceholderBinding.bind(rootView)
): RecyclerView.ViewHolder(rootView)
