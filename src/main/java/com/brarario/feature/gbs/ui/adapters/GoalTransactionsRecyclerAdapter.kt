/*
 * Renders a flat list of Transactions that mixes date headers with goal transactions and picks a
 * row type from each item's subtype. Headers show a friendly date name and stay visible only at
 * the first position that getDateHeaderOccurrences reports for their date. Transaction rows show
 * the reference, a subtitle naming the adapter's account, and an amount set by setAmountText.
 * shouldSetupViewForRebalance receives the info-icon callback. The account, list and callback are
 * fixed at construction, and there is no method to update them.
 */
package com.brarario.feature.gbs.ui.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.gbs.R
import com.brarario.feature.gbs.model.Account
import com.brarario.feature.gbs.model.Transactions
import com.brarario.feature.gbs.util.getDateFriendlyName
import com.brarario.feature.gbs.util.getDateHeaderOccurrences
import com.brarario.feature.gbs.util.setAmountText
import com.brarario.feature.gbs.util.shouldSetupViewForRebalance
import com.brarario.feature.gbs.util.toAccountDisplayString
import listitem.FTDSListItemViewHolder
import listitem.FTDSListSectionHeaderViewHolder
import listitem.FTDSTransactionListItemViewHolder
import ui.binding.SectionHeaderBinding
import ui.binding.TransactionListItemBinding

class GoalTransactionsRecyclerAdapter(
    private val account: Account,
    private val transactions: List<Transactions>,
    private val onInfoIconClick: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = transactions.size

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so Header and GoalTransaction cover every Transactions
        // value; a new subtype would stop this from compiling.
        return when (transactions[position]) {
            is Transactions.Header -> TRANSACTIONS_VIEW_TYPE_HEADER
            is Transactions.GoalTransaction -> TRANSACTIONS_VIEW_TYPE_TRANSACTION
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FTDSListSectionHeaderViewHolder -> {
                val binding = SectionHeaderBinding.bind(holder.itemView)
                val context = binding.root.context
                // The cast holds because the holder type was chosen from this same position's item
                // in getItemViewType.
                val header = (transactions[position] as Transactions.Header)

                // Example: with headers of the same date at positions 0 and 3, position 0 is
                // visible and position 3 is set to GONE, so the date appears once.
                val firstPositionWithCurrentDate = transactions.getDateHeaderOccurrences(header)
                with(binding) {
                    // A null transactionDate leaves the title empty, and the visibility rule below
                    // still applies.
                    titleText.text =
                        header.transactionDate?.getDateFriendlyName(context)
                    // Only the first header of a given date is shown
                    if (firstPositionWithCurrentDate.first() == position) {
                        root.visibility = View.VISIBLE
                    } else {
                        root.visibility = View.GONE
                    }
                    root.isClickable = false
                }
            }

            is FTDSTransactionListItemViewHolder -> {
                val goalTransaction = transactions[position] as Transactions.GoalTransaction
                with(TransactionListItemBinding.bind(holder.itemView)) {
                    val context = root.context
                    // Neither headers nor transaction rows can be clicked; only the info callback
                    // passed below reacts to taps.
                    root.isClickable = false

                    // The icon and status views are hidden on every bind, so the shared row layout
                    // shows only text and the amount.
                    iconImageView.visibility = View.GONE
                    statusTextView.visibility = View.GONE

                    with(primaryTextView) {
                        text = goalTransaction.reference

                        // onInfoIconClick reaches the rows only through this call, which also
                        // receives the transaction.
                        this.shouldSetupViewForRebalance(goalTransaction,
                            onInfoIconClick,
                        )
                    }
                    // Every transaction row shows the same account, the one given to the
                    // constructor.
                    secondaryTextView.text = context.getString(
                        R.string.goal_transaction_subtitle,
                        account.toAccountDisplayString(),
                    )
                    // setAmountText is called on the row binding and receives the whole
                    // transaction.
                    this.setAmountText(goalTransaction,
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TRANSACTIONS_VIEW_TYPE_HEADER -> FTDSListSectionHeaderViewHolder.Factory.create(
                parent,
            )
            TRANSACTIONS_VIEW_TYPE_TRANSACTION -> FTDSTransactionListItemViewHolder.ViewHolderFactory.create(parent, null)
            else -> FTDSListItemViewHolder.Factory.create(parent, null)
        }

    companion object {
        /**
         * Any two distinct values work, because getItemViewType and onCreateViewHolder both use
         * these constants.
         */
        private const val TRANSACTIONS_VIEW_TYPE_HEADER = 0
        private const val TRANSACTIONS_VIEW_TYPE_TRANSACTION = 1
    }
}
