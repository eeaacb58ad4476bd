/*
 * RecyclerView holder for an alert row. bindData resolves the title and message string resource
 * IDs through the root view's context and copies the alert type across unchanged.
 */
package com.brarario.feature.movemoney.fragments.transfer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.movemoney.databinding.ItemViewMmAlertBinding
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderAlert

internal class AlertViewHolder(
  val rootView: View,
  val binding: ItemViewMmAlertBinding = ItemViewMmAlertBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView) {
  fun bindData(alertData: MoveMoneyDataHolderAlert) {
    binding.alertView.title = rootView.context.getString(alertData.alertTitleID)
    binding.alertView.message = rootView.context.getString(alertData.alertMessageID)
    binding.alertView.type = alertData.alertType
    // The close button is always hidden, so the alert cannot be dismissed from this row.
    binding.alertView.showCloseButton = false
  }
}
