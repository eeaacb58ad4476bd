/*
 * Shows a dashboard transaction list in a RecyclerView. Each
 * UnifiedAccountSummaryTransactionListItem becomes a section header, an error or empty-state
 * alert, or a transaction row, and a loading row can be added at the end. getItemViewType picks
 * the view type, onCreateViewHolder turns that type into a holder, and onBindViewHolder then fills
 * the data in based on the holder's class. Setting items or calling showLoading redraws the whole
 * list. The account type is passed to the transaction helpers that choose each row's style and
 * amount direction. A row tap reports its position to onItemClicked, and secondaryButtonListener
 * is passed to the alert.
 */
package com.brarario.feature.dashboard.ui.transactions

import alert.AlertViewBinder
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.core.contract.accounts.models.AccountType
import com.brarario.feature.dashboard.R
import com.brarario.feature.dashboard.ui.accountsummary.model.UnifiedAccountSummaryTransactionListItem
import com.brarario.feature.dashboard.util.getIconResId
import com.brarario.feature.dashboard.util.viewHolderDirection
import com.brarario.feature.dashboard.util.viewHolderType
import listitem.FTDSListSectionHeaderViewHolder
import listitem.FTDSTransactionListItemViewHolder
import models.listitem.FTDSTransactionListItem

class TransactionsRecyclerViewAdapter(
    private val accountType: AccountType?,
    private val onItemClicked: (position: Int) -> Unit,
    private val secondaryButtonListener: (() -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type ids that are passed from getItemViewType to onCreateViewHolder; they only need to
     * be distinct from each other.
     */
    companion object {
        private const val SECTION_HEADER_VIEW_TYPE = 1
        private const val LIST_ITEM_VIEW_TYPE = 2
        private const val LOADING_VIEW_TYPE = 3
        private const val ERROR_EMPTY_STATE = 4
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showLoading(show: Boolean = true) {
        showLoading = show
        notifyDataSetChanged()
    }

    var items: List<UnifiedAccountSummaryTransactionListItem> = mutableListOf()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Starts as true, so a new adapter with no items already reports one row: the loading row.
     */
    private var showLoading = true

    /**
     * The loading check must come first, because at position == items.size the items[position]
     * lookup would be out of range. An errorEmptyState takes priority over headerText. A null or
     * empty headerText marks a transaction row. For example, with 3 items while loading, positions
     * 0–2 use these rules and position 3 is the loading row.
     */
    override fun getItemViewType(position: Int) =
        if (showLoading && position == items.size) {
            LOADING_VIEW_TYPE
        } else if (items[position].errorEmptyState != null) {
            ERROR_EMPTY_STATE
        } else if (items[position].headerText.isNullOrEmpty()) {
            LIST_ITEM_VIEW_TYPE
        } else {
            SECTION_HEADER_VIEW_TYPE
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            SECTION_HEADER_VIEW_TYPE -> {
                FTDSListSectionHeaderViewHolder.Factory.create(parent)
            }
            LOADING_VIEW_TYPE -> {
                LoadingViewItem(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.item_view_transaction_loading,
                            parent,
                            false
                        )
                )
            }
            ERROR_EMPTY_STATE -> {
                TransactionErrorEmptyItem(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_view_dashboard_list_placeholder,
                        parent,
                        false
                    )
                )
            }
            else -> {
                FTDSTransactionListItemViewHolder.ViewHolderFactory.create(
                    parent,
                    onItemClicked
                )
            }
        }

    /**
     * While loading there is one extra slot after the items, so 5 items give a count of 6.
     */
    override fun getItemCount() = if (showLoading) items.size + 1 else items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The loading row has no data to bind, and returning here also avoids reading past the end
        // of items.
        if (showLoading && position == items.size) {
            return
        }

        val item = items[position]
        if (holder is FTDSListSectionHeaderViewHolder) {
            with(holder) {
                bind(item.headerText ?: "")
            }
        } else if (holder is TransactionErrorEmptyItem) {
            bindTransactionErrorEmptyItem(holder, position)
        } else if (holder is FTDSTransactionListItemViewHolder) {
            // An item on a transaction-row holder that has no transaction is not bound here.
            item.transaction?.let { transaction ->
                // True only when another transaction row (not a section header) follows this one
                val hasFollowingItem =
                    items.getOrNull(position + 1)?.let { it.headerText.isNullOrEmpty() } ?: false
                with(holder) {
                    type = transaction.viewHolderType(accountType)
                    val model =
                        FTDSTransactionListItem.Builder().apply {
                            leftIconDrawable = transaction.getIconResId(holder.itemView.context)
                            leftIconTintColor = null
                            primaryText = transaction.description ?: ""
                            secondaryText = ""
                            tertiaryText = null
                            // A missing amount is passed on as Double.NaN. The sign or direction
                            // comes from the transaction and the account type.
                            formatAmount(
                                transaction.amount?.toDouble() ?: Double.NaN,
                                transaction.viewHolderDirection(accountType)
                            )
                            statusText = transaction.status
                        }.build()

                    bind(
                        model,
                        hasFollowingItem
                    )
                }
            }
        }
    }

    /**
     * Builds the alert from the item's errorEmptyState, and does nothing when it is null.
     */
    private fun bindTransactionErrorEmptyItem(
        holder: TransactionErrorEmptyItem,
        position: Int
    ) {
        val model = items[position].errorEmptyState
        model?.let {
            with(holder.binding.root) {
                // Removes anything an earlier bind of this recycled holder left in the root before
                // the new alert is bound into it.
                removeAllViews()
                AlertViewBinder.bind(
                    context,
                    this,
                    model.alertType,
                    model.title,
                    model.message,
                    resources.getDimension(R.dimen.large_padding),
                    secondaryButtonListener
                )
            }
        }
    }
}
