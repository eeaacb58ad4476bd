package com.brarario.feature.movemoney.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brarario.feature.movemoney.databinding.ItemViewMmActivityAlertMessageBinding

/**
 * View holder used to display a message to customers to inform them that there are no activities.
 *
 * @property rootView The main view of [NoActivitiesViewHolder].
 * @property binding A reference to [ItemViewMmActivityAlertMessageBinding] for data binding.
 */
internal class NoActivitiesViewHolder(
  val rootView: View,
  val binding: ItemViewMmActivityAlertMessageBinding =
    ItemViewMmActivityAlertMessageBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView)
