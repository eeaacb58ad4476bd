package com.brarario.feature.movemoney.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brarario.feature.movemoney.databinding.ItemViewMmActivityAlertMessageBinding

/**
 * A ViewHolder for the end of history indicator.
 *
 * @property rootView The root [View] of the ViewHolder.
 * @property binding The [ItemViewMmActivityAlertMessageBinding] object for this ViewHolder.
 */
internal class EndOfHistoryViewHolder(
  val rootView: View,
  val binding: ItemViewMmActivityAlertMessageBinding =
    ItemViewMmActivityAlertMessageBinding.bind(rootView)
): RecyclerView.ViewHolder(rootView)
