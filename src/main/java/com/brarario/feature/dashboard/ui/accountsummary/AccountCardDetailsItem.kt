package com.brarario.feature.dashboard.ui.accountsummary

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brarario.feature.dashboard.databinding.ItemViewAccountDetailsCardBinding

/**
 * View Holder for list item view - [com.brarario.feature.dashboard.databinding.ItemViewAccountDetailsCardBinding]
 */

internal class AccountCardDetailsItem(
    rootView: View,
    val binding: ItemViewAccountDetailsCardBinding = ItemViewAccountDetailsCardBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView)
