/*
 * Pairs an inflated alert message row with its binding, bound by default from that root view; the
 * brokerage list writes its error text here.
 */
package com.brarario.feature.movemoney.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brarario.feature.movemoney.databinding.ItemViewMmActivityAlertMessageBinding

class FullFailViewHolder(
  val rootView: View,
  val binding: ItemViewMmActivityAlertMessageBinding =
    ItemViewMmActivityAlertMessageBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView)
