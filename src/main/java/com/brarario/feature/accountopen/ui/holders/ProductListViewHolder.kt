/*
 * Binds an `AccountType` into a product card with a fixed layout: the side icons are hidden, the
 * title and description are filled in, and the two buttons are labelled "Learn More" and "Apply
 * Now". Each button reports the bound item to an optional callback, with DETAILS for the secondary
 * button and APPLY for the primary one.
 */
package com.brarario.feature.accountopen.ui.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.accountopen.databinding.ProductListItemBinding
import com.brarario.feature.accountopen.extensions.general.dynamicText
import com.brarario.feature.accountopen.models.AccountOpenActionType
import com.brarario.feature.accountopen.models.account.AccountOpenItem
import com.brarario.feature.accountopen.models.account.AccountType

internal class ProductListViewHolder(
    parent: ViewGroup,
    private val binding: ProductListItemBinding = ProductListItemBinding.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    )
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        item: AccountOpenItem,
        callback: ((item: AccountOpenItem, actionType: AccountOpenActionType) -> Unit)?
    ) {
        // Any other `AccountOpenItem` returns before touching a view, so a recycled holder would
        // keep showing the previous card's content.
        if (item !is AccountType) {
            return
        }
        binding.apply {
            leftIcon.isVisible = false
            rightIcon.isVisible = false
            titleText.dynamicText().text = item.title
            descriptionText.dynamicText().text = item.accountDescription
            buttonView.isVisible = true
            secondaryButton.dynamicText().text = "Learn More"
            primaryButton.dynamicText().text = "Apply Now"
            // Listeners are set again on every bind so that they capture the current item; with a
            // null callback, clicks do nothing.
            secondaryButton.setOnClickListener { callback?.invoke(item, AccountOpenActionType.DETAILS) }
            primaryButton.setOnClickListener { callback?.invoke(item, AccountOpenActionType.APPLY) }
        }
    }
}
