/*
 * Shows a paged list of goal transactions with date section headers in a RecyclerView. Each paged
 * item is either a Header or a GoalTransaction. getItemViewType maps the item to a view type id,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts the item back to its
 * subtype and hands it to one of two bind methods. A header is made visible only if it is the
 * first occurrence of its date in the loaded snapshot. A transaction row shows its reference, a
 * subtitle built from the constructor's account, and its amount.
 */
package com.brarario.feature.gbs.ui.adapters

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.gbs.R
import com.brarario.feature.gbs.model.Account
import com.brarario.feature.gbs.model.Transactions
import com.brarario.feature.gbs.util.getDateFriendlyName
import com.brarario.feature.gbs.util.getDateHeaderOccurrences
import com.brarario.feature.gbs.util.setAmountText
import com.brarario.feature.gbs.util.shouldSetupViewForRebalance
import com.brarario.feature.gbs.util.toAccountDisplayString
import listitem.FTDSListSectionHeaderViewHolder
import listitem.FTDSTransactionListItemViewHolder
import ui.binding.SectionHeaderBinding
import ui.binding.TransactionListItemBinding

/**
 * The account appears in the subtitle of every transaction row, and onInfoIconClick is passed to
 * each row's rebalance setup.
 */
class TransactionsRecyclerPagingAdapter(
    private val account: Account,
    private val onInfoIconClick: () -> Unit,
) : PagingDataAdapter<Transactions, RecyclerView.ViewHolder>(TRANSACTIONS_DIFF_CALLBACK) {

    companion object {
        /**
         * These two ids are the only values getItemViewType returns and the only ones
         * onCreateViewHolder accepts; any other value reaches error().
         */
        private const val TRANSACTIONS_VIEW_TYPE_HEADER = 0x00
        private const val TRANSACTIONS_VIEW_TYPE_TRANSACTION = 0x01

        private val TRANSACTIONS_DIFF_CALLBACK = object : DiffUtil.ItemCallback<Transactions>() {
            // Any two headers, or any two goal transactions, count as the same item whatever their
            // content, so a changed entry is rebound in place rather than moved. Items of
            // different subtypes are never the same.
            override fun areItemsTheSame(oldItem: Transactions, newItem: Transactions): Boolean {
                return (oldItem is Transactions.Header && newItem is Transactions.Header).or(
                    oldItem is Transactions.GoalTransaction && newItem is Transactions.GoalTransaction)
            }

            // Equality is checked only when both items share a subtype; a header compared with a
            // transaction gives false.
            override fun areContentsTheSame(oldItem: Transactions, newItem: Transactions): Boolean {
                return if (oldItem is Transactions.Header && newItem is Transactions.Header)
                    oldItem == newItem
                else if (oldItem is Transactions.GoalTransaction && newItem is Transactions.GoalTransaction)
                    oldItem == newItem
                else false
            }

        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null item, such as an unloaded placeholder, or any other subtype throws
        // IllegalStateException, with "null" or the class's simple name in the message.
        return when (val transactions = getItem(position)) {
            is Transactions.Header -> TRANSACTIONS_VIEW_TYPE_HEADER
            is Transactions.GoalTransaction -> TRANSACTIONS_VIEW_TYPE_TRANSACTION
            else -> error("Unsupported element at position $position - (${transactions?.let { it::class.java.simpleName }})")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on the holder's type having come from getItemViewType for the same
        // position; a holder of any other type is left unbound.
        when (holder) {
            is FTDSListSectionHeaderViewHolder -> bindHeaderViewHolder(
                holder,
                getItem(position) as Transactions.Header,
                position
            )
            is FTDSTransactionListItemViewHolder -> bindTransactionViewHolder(
                holder,
                getItem(position) as Transactions.GoalTransaction,
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TRANSACTIONS_VIEW_TYPE_HEADER -> {
                FTDSListSectionHeaderViewHolder.Factory.create(parent)
            }
            TRANSACTIONS_VIEW_TYPE_TRANSACTION -> {
                FTDSTransactionListItemViewHolder.ViewHolderFactory.create(parent, null)
            }
            else -> error("Unsupported view type: $viewType")
        }
    }

    /**
     * The position is needed to compare against the positions where this header's date occurs.
     */
    private fun bindHeaderViewHolder(
        holder: FTDSListSectionHeaderViewHolder,
        item: Transactions.Header,
        position: Int,
    ) {
        val binding = SectionHeaderBinding.bind(holder.itemView)
        val context = binding.root.context
        // Every header bind copies the whole loaded snapshot to find where this header occurs.
        // first() below throws if that result is empty.
        val dateHeaderOccurrences = snapshot().items.getDateHeaderOccurrences(item)
        // A null transactionDate leaves the title text null.
        binding.titleText.text =
            item.transactionDate?.let { it.getDateFriendlyName(context) }
        // Only the first header of a given date is shown
        if (dateHeaderOccurrences.first() == position) {
            // Both branches set visibility because holders are recycled, and a GONE state left by
            // an earlier bind must be undone.
            binding.root.visibility = View.VISIBLE
        } else {
            binding.root.visibility = View.GONE
        }
        binding.root.isClickable = false
    }

    private fun bindTransactionViewHolder(
        holder: FTDSTransactionListItemViewHolder,
        transaction: Transactions.GoalTransaction,
    ) {
        // The binding is looked up again on every bind instead of being cached in the holder.
        val binding = TransactionListItemBinding.bind(holder.itemView)
        val context = binding.root.context
        binding.apply {
            root.isClickable = false
            // The status and tertiary views are hidden on every bind, so a recycled row never
            // shows stale values in them.
            statusTextView.isVisible = false

            tertiaryTextView.isVisible = false

            // The rebalance setup runs on every bind with the click callback, and the reference
            // text is assigned after it.
            primaryTextView.shouldSetupViewForRebalance(transaction, onInfoIconClick)
            primaryTextView.text = transaction.reference
            secondaryTextView.text =
                context.getString(R.string.goal_transaction_subtitle, account.toAccountDisplayString())
            // This is the setAmountText extension, called with the binding as receiver inside
            // apply.
            setAmountText(transaction)
        }
    }
}
