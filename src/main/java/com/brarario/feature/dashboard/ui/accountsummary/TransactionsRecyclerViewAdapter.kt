/*
 * Turns a fixed list of unified items into four kinds of row: a section header, a transaction, an
 * error or empty alert, or a link to all transactions. getItemViewType picks the kind from
 * whichever field of the item is set, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder dispatches on the holder's class to a bind method that reads the same item
 * again by position. A click on a transaction row is resolved through the list by its clicked
 * position and handed to transactionClickListener. The list never changes after construction, so
 * positions, view types and the link flag stay consistent.
 */
package com.brarario.feature.dashboard.ui.accountsummary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brarario.core.contract.accounts.models.AccountType
import com.brarario.core.contract.accounts.models.Transaction
import com.brarario.feature.dashboard.R
import com.brarario.feature.dashboard.ui.accountsummary.model.UnifiedAccountSummaryTransactionListItem
import com.brarario.feature.dashboard.util.getIconResId
import com.brarario.feature.dashboard.util.viewHolderDirection
import com.brarario.feature.dashboard.util.viewHolderType

import listitem.FTDSListSectionHeaderViewHolder
import listitem.FTDSTransactionListItemViewHolder

import models.listitem.FTDSTransactionListItem

import alert.AlertViewBinder

/**
 * A recycler view adapter to display a list of recent transactions.
 *
 * Each [UnifiedAccountSummaryTransactionListItem] is shown as a section header, a transaction,
 * an error or empty state, or otherwise as the link to all transactions.
 **/
class TransactionsRecyclerViewAdapter(
    private val unifiedListOfRecentTransactions: List<UnifiedAccountSummaryTransactionListItem> = emptyList(),
    private val accountType: AccountType?,
    private val openAllTransactions: () -> Unit,
    private val secondaryListener: (() -> Unit)?,
    private val transactionClickListener: ((Transaction) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes; they only need to be distinct, because onCreateViewHolder throws for any
     * value not listed here.
     */
    companion object {

        private const val TRANSACTION_HEADER = 10
        private const val TRANSACTION = 11
        private const val MORE_TRANSACTIONS = 12
        private const val ERROR_EMPTY_STATE = 13
    }

    /** The link to all transactions shows when the list holds a transaction, whatever row was bound last. */
    private val showAllTransactionsLink = unifiedListOfRecentTransactions.any { it.transaction != null }

    /**
     * The flag is fixed for the adapter, so every link row is either clickable and visible or
     * hidden. INVISIBLE, rather than GONE, keeps the row's space in the layout.
     */
    private fun bindMoreTransactionsItem(holder: MoreTransactionsItem) {
        if (showAllTransactionsLink) {
            holder.binding.loadMoreTransactionsButton.setOnClickListener {
                openAllTransactions.invoke()
            }
            holder.binding.loadMoreTransactionsButton.visibility = View.VISIBLE
        } else {
            holder.binding.loadMoreTransactionsButton.visibility = View.INVISIBLE
        }
    }

    /**
     * Does nothing when the item has no errorEmptyState. Otherwise it clears the root before
     * binding so that a recycled holder does not keep the views of an earlier alert.
     */
    private fun bindTransactionErrorEmptyItem(holder: TransactionErrorEmptyItem, position: Int) {
        val errorEmptyState = unifiedListOfRecentTransactions[position].errorEmptyState
        errorEmptyState?.let {
            holder.binding.root.let {
                it.removeAllViews()
                val context = it.context
                // getDimension returns the spacing in pixels as a Float, and that value is what is
                // passed in the screenDensity slot.
                val screenDensity = it.resources.getDimension(R.dimen.spacing_2x)
                AlertViewBinder.bind(
                    context,
                    it,
                    errorEmptyState.alertType,
                    errorEmptyState.title,
                    errorEmptyState.message,
                    screenDensity,
                    secondaryListener
                )
            }
        }
    }

    /**
     * The same text is set as the content description, so accessibility services read the header.
     */
    private fun bindTransactionHeaderItem(holder: FTDSListSectionHeaderViewHolder, position: Int) {
        unifiedListOfRecentTransactions[position].headerText?.let {
            holder.binding.titleText.text = it
            holder.binding.titleText.contentDescription = it
        }
    }

    /**
     * A null transaction leaves the holder unbound. A null amount is formatted as Double.NaN. The
     * secondary text is always empty.
     */
    private fun bindTransactionItem(holder: FTDSTransactionListItemViewHolder, position: Int) {
        val transaction = unifiedListOfRecentTransactions[position].transaction
        if (transaction != null) {
            holder.type = transaction.viewHolderType(accountType)
            holder.bind(
                FTDSTransactionListItem.Builder(
                    leftIconDrawable = transaction.getIconResId(holder.itemView.context),
                    leftIconTintColor = null,
                    primaryText = transaction.description.orEmpty(),
                    secondaryText = "",
                    tertiaryText = null,
                    statusText = transaction.status,
                ).apply {
                    formatAmount(
                        transaction.amount?.toDouble() ?: Double.NaN, transaction.viewHolderDirection(accountType)
                    )
                }.build(),
                unifiedListOfRecentTransactions.getOrNull(position + 1)?.transaction != null
            )
        }
    }

    override fun getItemCount(): Int {
        return unifiedListOfRecentTransactions.size
    }

    /**
     * The order of these checks sets the priority. An item with both headerText and a transaction
     * is shown as a header. An item with none of the three fields becomes the link row.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            unifiedListOfRecentTransactions[position].headerText != null -> TRANSACTION_HEADER
            unifiedListOfRecentTransactions[position].transaction != null -> TRANSACTION
            unifiedListOfRecentTransactions[position].errorEmptyState != null -> ERROR_EMPTY_STATE
            else -> MORE_TRANSACTIONS
        }
    }

    /**
     * A holder of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FTDSListSectionHeaderViewHolder -> bindTransactionHeaderItem(holder, position)
            is FTDSTransactionListItemViewHolder -> bindTransactionItem(holder, position)
            is MoreTransactionsItem -> bindMoreTransactionsItem(holder)
            is TransactionErrorEmptyItem -> bindTransactionErrorEmptyItem(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TRANSACTION_HEADER -> FTDSListSectionHeaderViewHolder.Factory.create(parent)
            // The position is looked up at click time, not at creation, so a recycled holder
            // reports whatever item it currently shows.
            TRANSACTION -> FTDSTransactionListItemViewHolder.ViewHolderFactory.create(parent) { clickedPosition ->
                unifiedListOfRecentTransactions[clickedPosition].transaction?.let {
                    transactionClickListener?.invoke(it)
                }
            }

            MORE_TRANSACTIONS -> {
                // Inflated with attachToRoot false, because RecyclerView adds the view to the
                // parent itself.
                MoreTransactionsItem(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.item_view_more_transactions,
                            parent, false
                        )
                )
            }

            ERROR_EMPTY_STATE -> {
                TransactionErrorEmptyItem(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_view_dashboard_list_placeholder, parent, false)
                )
            }

            else -> throw IllegalArgumentException("Unknown item view type")
        }
    }
}
