/*
 * RecyclerView holder for a warning row. It holds only its root view and the warning binding,
 * which is created from that view by default.
 */
package com.brarario.feature.movemoney.fragments.transfer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.movemoney.databinding.ItemViewMmWarningBinding

internal class MoveMoneyDataHolderWarningHolder(
  val rootView: View,
  val binding: ItemViewMmWarningBinding = ItemViewMmWarningBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView)
