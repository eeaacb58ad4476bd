/*
 * RecyclerView holder for an account card row. It exposes its root view and a binding that is
 * created from that view by default.
 */
package com.brarario.feature.movemoney.fragments.transfer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.movemoney.databinding.ItemViewMmAccountCardBinding

internal class AccountViewHolder(
  val rootView: View,
  val binding: ItemViewMmAccountCardBinding = ItemViewMmAccountCardBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView)
