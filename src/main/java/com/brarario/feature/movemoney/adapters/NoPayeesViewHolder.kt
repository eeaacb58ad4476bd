package com.brarario.feature.movemoney.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brarario.feature.movemoney.databinding.ItemViewMmLeftAlignedTextBinding

/**
 * View holder used to display a message to customers to inform them that no payees have been added.
 *
 * @property rootView The main view of [NoPayeesViewHolder].
 * @property binding A reference to [ItemViewMmLeftAlignedTextBinding] for data binding.
 */
internal class NoPayeesViewHolder(
  val rootView: View,
  val binding: ItemViewMmLeftAlignedTextBinding =
    ItemViewMmLeftAlignedTextBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView)
