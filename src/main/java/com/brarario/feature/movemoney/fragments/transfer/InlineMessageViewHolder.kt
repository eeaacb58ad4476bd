/*
 * RecyclerView holder for an inline message row. bindData turns a string resource ID into HTML
 * link text through FormattedSpannableStringFactory and makes those links tappable.
 */
package com.brarario.feature.movemoney.fragments.transfer

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.movemoney.databinding.ItemViewMmInlineItemBinding
import com.brarario.feature.movemoney.model.FormattedSpannableStringFactory
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderInlineItem

internal class InlineMessageViewHolder(
  val rootView: View,
  val binding: ItemViewMmInlineItemBinding = ItemViewMmInlineItemBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView) {
  fun bindData(messageData: MoveMoneyDataHolderInlineItem) {
    binding.textInlineMessage.text =
        FormattedSpannableStringFactory.buildHtmlLinkSpan(
            rootView.context, messageData.inlineStringID)
    // Without a link movement method, the TextView would show the link spans but would not react
    // to taps on them.
    binding.textInlineMessage.movementMethod = LinkMovementMethod.getInstance()
  }
}
