/*
 * Pairs an inflated delivery method row with its binding, which by default is bound from that same
 * root view.
 */
package com.brarario.feature.movemoney.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brarario.feature.movemoney.databinding.ItemViewMmDeliveryMethodBinding

internal class DeliveryMethodViewHolder(
  val rootView: View,
  val binding: ItemViewMmDeliveryMethodBinding = ItemViewMmDeliveryMethodBinding.bind(rootView)
): RecyclerView.ViewHolder(rootView)
