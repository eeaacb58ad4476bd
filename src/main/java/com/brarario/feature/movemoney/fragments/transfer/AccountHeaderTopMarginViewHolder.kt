/*
 * RecyclerView holder for the top-margin account-type header row. By default it creates the
 * binding by calling bind on the supplied root view.
 */
package com.brarario.feature.movemoney.fragments.transfer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.movemoney.databinding.ItemViewMmAccountTypeHeaderTopMarginBinding

internal class AccountHeaderTopMarginViewHolder(
  val rootView: View,
  val binding: ItemViewMmAccountTypeHeaderTopMarginBinding =
      ItemViewMmAccountTypeHeaderTopMarginBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView)
