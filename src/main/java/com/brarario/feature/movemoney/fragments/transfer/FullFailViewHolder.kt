/*
 * RecyclerView holder for a full-failure row. It uses the activity alert message layout binding,
 * which is bound from the root view by default.
 */
package com.brarario.feature.movemoney.fragments.transfer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.movemoney.databinding.ItemViewMmActivityAlertMessageBinding

internal class FullFailViewHolder(
  val rootView: View,
  val binding: ItemViewMmActivityAlertMessageBinding = ItemViewMmActivityAlertMessageBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView)
