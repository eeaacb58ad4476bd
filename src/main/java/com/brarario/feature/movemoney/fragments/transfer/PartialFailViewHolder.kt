/*
 * RecyclerView holder for a partial-failure row that reuses the inline message layout. It fills
 * the text from a string resource ID and restyles the icon.
 */
package com.brarario.feature.movemoney.fragments.transfer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.databinding.ItemViewMmInlineItemBinding
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderPartialFail
import compat.ColorResources

internal class PartialFailViewHolder(
  val rootView: View,
  val binding: ItemViewMmInlineItemBinding = ItemViewMmInlineItemBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView) {
  fun bindData(partialFailData: MoveMoneyDataHolderPartialFail) {
    binding.textInlineMessage.text = rootView.context.getString(partialFailData.resourceStringID)
    // The icon and its tint come from fixed resources, so only the message text depends on
    // partialFailData. The tint is resolved through ColorResources against the row's context.
    binding.inlineMessageIcon.setImageResource(R.drawable.ic_exclamation_filled)
    binding.inlineMessageIcon.imageTintList =
        ColorResources.getColorStateList(rootView.context, R.color.textWarning)
  }
}
