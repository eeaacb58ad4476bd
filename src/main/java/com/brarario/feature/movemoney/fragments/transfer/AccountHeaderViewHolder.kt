/*
 * RecyclerView holder for an account-type header row. It keeps its view binding, which by default
 * is bound from the root view.
 */
package com.brarario.feature.movemoney.fragments.transfer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.movemoney.databinding.ItemViewMmAccountTypeHeaderBinding

class AccountHeaderViewHolder(
  val rootView: View,
  val binding: ItemViewMmAccountTypeHeaderBinding = ItemViewMmAccountTypeHeaderBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView)
