package com.brarario.feature.movemoney.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brarario.feature.movemoney.R as MoveMoneyResources
import com.brarario.feature.movemoney.databinding.ItemViewMmActivityLoadingBinding

/**
 * Loading [RecyclerView.ViewHolder] for the Move Money Activity list.
 *
 * @param rootView root view of [LoadingViewHolder].
 * @param binding Binding of [ItemViewMmActivityLoadingBinding] reference.
 */
class LoadingViewHolder(
  private val rootView: View,
  val binding: ItemViewMmActivityLoadingBinding = ItemViewMmActivityLoadingBinding.bind(rootView),
  /**
   * The content description to be spoken when loading has completed.
   */
  var finishLoadingContentDescriptionId: Int =
    MoveMoneyResources.string.cd_finish_loading_default
) : RecyclerView.ViewHolder(rootView)
