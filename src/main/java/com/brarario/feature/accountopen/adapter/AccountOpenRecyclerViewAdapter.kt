/*
 * Lists account-open items with a single holder kind for the whole list, chosen from the class
 * passed in rather than per position. Product gives category rows, AccountType gives list rows,
 * and any other class gives empty rows. Each bound row receives its item and the optional action
 * callback.
 */
package com.brarario.feature.accountopen.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.accountopen.models.AccountOpenActionType
import com.brarario.feature.accountopen.models.account.AccountOpenItem
import com.brarario.feature.accountopen.models.account.AccountType
import com.brarario.feature.accountopen.models.account.Product
import com.brarario.feature.accountopen.ui.holders.EmptyViewHolder
import com.brarario.feature.accountopen.ui.holders.ProductCategoryViewHolder
import com.brarario.feature.accountopen.ui.holders.ProductListViewHolder

internal class AccountOpenRecyclerViewAdapter(
    private val clazz: Class<out AccountOpenItem>,
    private val items: List<AccountOpenItem>,
    private val callback: ((AccountOpenItem, AccountOpenActionType) -> Unit)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int =
        items.size

    /**
     * viewType is ignored, since every row shares the default type and the holder depends only on
     * clazz.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (clazz) {
            Product::class.java -> ProductCategoryViewHolder(parent)
            AccountType::class.java -> ProductListViewHolder(parent)
            else -> EmptyViewHolder(parent)
        }

    /**
     * Empty holders are not bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProductCategoryViewHolder) holder.bind(
            items[holder.bindingAdapterPosition],
            callback
        )
        else if (holder is ProductListViewHolder) holder.bind(
            items[holder.bindingAdapterPosition],
            callback
        )
    }
}
