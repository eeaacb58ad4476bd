/*
 * Binds one product category row: a Product item sets the left icon by its account type, fills the
 * title and description, hides the button and reports a tap to the callback as CATEGORY_SELECTED.
 * Other AccountOpenItem kinds leave the row exactly as it was.
 */
package com.brarario.feature.accountopen.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.accountopen.databinding.ProductListItemBinding
import com.brarario.feature.accountopen.extensions.general.dynamicText
import com.brarario.feature.accountopen.models.AccountOpenActionType
import com.brarario.feature.accountopen.models.account.AccountOpenItem
import com.brarario.feature.accountopen.models.account.AccountTypeIdentifier
import com.brarario.feature.accountopen.models.account.Product

class ProductCategoryViewHolder(
    parent: ViewGroup,
    private val binding: ProductListItemBinding = ProductListItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) :  RecyclerView.ViewHolder(binding.root){

    fun bind(item: AccountOpenItem, callback: ((Product, AccountOpenActionType)->Unit)?) {
        if (item is Product) {
            // An identifier outside the six listed cases leaves whatever icon the row already
            // shows, which on a recycled holder is the previous item's icon.
            when (item.accountTypeIdentifier) {
                AccountTypeIdentifier.CHECKING -> binding.leftIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, 2131230854))
                AccountTypeIdentifier.CREDIT_CARDS -> binding.leftIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, 2131231081))
                AccountTypeIdentifier.SAVINGS -> binding.leftIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, 2131231219))
                AccountTypeIdentifier.ID_ALERT -> binding.leftIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, 2131230852))
                AccountTypeIdentifier.LOANS -> binding.leftIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, 2131231714))
                AccountTypeIdentifier.EARLY_ACCESS -> binding.leftIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, 2131231655))
                else ->{}
            }
            binding.titleText.dynamicText().setText(item.accountTypeTitle)
            binding.descriptionText.dynamicText().setText(item.accountTypeDescription)
            // The button is hidden on each Product row, and taps go through the root listener
            // below instead.
            binding.buttonView.visibility = View.GONE
            // Each bind replaces the previous listener, so a tap reports the item bound last; with
            // a null callback the tap does nothing.
            binding.root.setOnClickListener {
                callback?.invoke(item, AccountOpenActionType.CATEGORY_SELECTED)
            }
        }
    }

}
