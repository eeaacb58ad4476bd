/*
 * RecyclerView holder for an account-type sub-header row. The binding parameter defaults to
 * binding the supplied root view, and the holder has no bind logic of its own.
 */
package com.brarario.feature.movemoney.fragments.transfer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.movemoney.databinding.ItemViewMmAccountTypeSubHeaderBinding

internal class AccountSubHeaderViewHolder(
  val rootView: View,
  val binding: ItemViewMmAccountTypeSubHeaderBinding = ItemViewMmAccountTypeSubHeaderBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView)
