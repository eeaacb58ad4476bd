/*
 * RecyclerView holder for the no-accounts row. It uses the same activity alert message layout
 * binding as FullFailViewHolder.
 */
package com.brarario.feature.movemoney.fragments.transfer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.movemoney.databinding.ItemViewMmActivityAlertMessageBinding

internal class NoAccountsViewHolder(
  val rootView: View,
  val binding: ItemViewMmActivityAlertMessageBinding = ItemViewMmActivityAlertMessageBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView)
