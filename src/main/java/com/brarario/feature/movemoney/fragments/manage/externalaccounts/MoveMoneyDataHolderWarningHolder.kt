/*
 * Holds the generic warning row, creating the warning layout's binding once so the adapter can set
 * the warning message on each bind.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.movemoney.databinding.ItemViewMmWarningBinding

internal class MoveMoneyDataHolderWarningHolder(
  val rootView: View,
  val binding: ItemViewMmWarningBinding = ItemViewMmWarningBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView)
