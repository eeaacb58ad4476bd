/*
 * Shows account type descriptions, picking one of four row kinds per item from which of its fields
 * are filled. getItemViewType chooses the kind, onCreateViewHolder maps that kind to a holder
 * class, and onBindViewHolder binds according to which holder class it received.
 */
package com.brarario.feature.accountopen.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.accountopen.models.account.AccountTypeDescription
import com.brarario.feature.accountopen.ui.holders.EmptyViewHolder
import com.brarario.feature.accountopen.ui.holders.ProductDetailsBodyViewHolder
import com.brarario.feature.accountopen.ui.holders.ProductDetailsFullViewHolder
import com.brarario.feature.accountopen.ui.holders.ProductDetailsViewHolder

internal class AccountOpenDetailsRecyclerViewAdapter(private val items: List<AccountTypeDescription>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int =
        items.size

    /**
     * The checks run in order and the first match wins. An item with both header and description
     * is full even if it has section items. One with a blank header, a description and section
     * items gets the items type. With header null, description "x" and no items, the result is the
     * body type.
     */
    override fun getItemViewType(position: Int): Int =
        if (!items[position].sectionDescription.isNullOrBlank() &&
            !items[position].sectionHeader.isNullOrBlank()
        ) {
            ACCOUNT_DETAILS_FULL_ITEM_VIEW_TYPE
        } else if (!items[position].sectionItems.isNullOrEmpty()) {
            ACCOUNT_DETAILS_ITEM_VIEW_TYPE
        } else if (!items[position].sectionDescription.isNullOrBlank()) {
            ACCOUNT_DETAILS_BODY_ITEM_VIEW_TYPE
        } else {
            EMPTY_ITEM_VIEW_TYPE
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ACCOUNT_DETAILS_ITEM_VIEW_TYPE -> ProductDetailsViewHolder(parent)
            ACCOUNT_DETAILS_FULL_ITEM_VIEW_TYPE -> ProductDetailsFullViewHolder(parent)
            ACCOUNT_DETAILS_BODY_ITEM_VIEW_TYPE -> ProductDetailsBodyViewHolder(parent)
            else -> EmptyViewHolder(parent)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Body rows receive only the description text, the other two kinds receive the whole item,
        // and empty rows are left unbound.
        if (holder is ProductDetailsBodyViewHolder) holder.bind(
            items[holder.bindingAdapterPosition].sectionDescription
        )
        else if (holder is ProductDetailsViewHolder) holder.bind(items[position])
        else if (holder is ProductDetailsFullViewHolder) holder.bind(items[position])
    }

    private companion object {
        private const val EMPTY_ITEM_VIEW_TYPE = -1
        private const val ACCOUNT_DETAILS_BODY_ITEM_VIEW_TYPE = 0
        private const val ACCOUNT_DETAILS_ITEM_VIEW_TYPE = 1
        private const val ACCOUNT_DETAILS_FULL_ITEM_VIEW_TYPE = 2
    }
}
