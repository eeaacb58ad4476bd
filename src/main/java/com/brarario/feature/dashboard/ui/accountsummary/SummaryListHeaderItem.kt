package com.brarario.feature.dashboard.ui.accountsummary

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brarario.feature.dashboard.databinding.ItemViewSummaryListHeaderBinding

/**
 * A View Holder for a summary list header.
 */
class SummaryListHeaderItem(
    rootView: View,
    val binding: ItemViewSummaryListHeaderBinding = ItemViewSummaryListHeaderBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView)
