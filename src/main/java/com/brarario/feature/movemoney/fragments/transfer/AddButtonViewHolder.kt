/*
 * RecyclerView holder for a tertiary add-button row. It keeps only the root view and its binding,
 * which is bound from that view by default.
 */
package com.brarario.feature.movemoney.fragments.transfer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.movemoney.databinding.ItemViewMmAddButtonTertiaryBinding

internal class AddButtonViewHolder(
  val rootView: View,
  val binding: ItemViewMmAddButtonTertiaryBinding = ItemViewMmAddButtonTertiaryBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView)
