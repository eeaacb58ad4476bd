/*
 * Pairs an inflated frequency row with its binding, which by default is bound from that same root
 * view.
 */
package com.brarario.feature.movemoney.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brarario.feature.movemoney.databinding.ItemViewMmFrequencySelectBinding

internal class FrequencyViewHolder(
  val rootView: View,
  val binding: ItemViewMmFrequencySelectBinding = ItemViewMmFrequencySelectBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView)
