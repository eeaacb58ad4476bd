/*
 * Builds a RecyclerView list in which String rows become section headers and ZelleTransaction rows
 * become transaction items, and split payments get a nested list of their requests.
 * getItemViewType picks one of three view types, onCreateViewHolder builds the matching holder,
 * and onBindViewHolder sends each transaction to the split builder or the standard builder. Each
 * builder fills an FTDSTransactionListItem and then attaches an optional extra view holding a
 * memo, a warning and action buttons. The shown rows are swapped by the Filter, which always
 * starts from the list given at construction, and each swap redraws the whole list. The lateinit
 * context must be set, by attaching or by creating holders, before filtering or binding.
 */
package com.brarario.feature.zelle.adapters

import app.render.DateFormatUtils
import thumbnail.ThumbnailBitmapLoader
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.adapters.filterutils.TransactionFilterUtil
import com.brarario.feature.zelle.components.ContactCircle
import com.brarario.feature.zelle.extensions.setTintColor
import com.brarario.feature.zelle.model.ActivityType
import com.brarario.feature.zelle.model.TransactionAction
import com.brarario.feature.zelle.model.ZelleTransaction
import com.brarario.feature.zelle.utils.Formatters
import com.brarario.feature.zelle.utils.ZelleFeatureFlagProvider
import java.time.LocalDate
import listitem.FTDSListSectionHeaderViewHolder
import listitem.FTDSTransactionListItemViewHolder
import models.listitem.FTDSTransactionListItem

class TransactionsRecyclerViewAdapter(
    private var transactions: List<Any?> = emptyList(),
    private val currentDate: LocalDate = LocalDate.now(),
    private val featureFlagProvider: ZelleFeatureFlagProvider,
    private val onButtonClicked: (ZelleTransaction, TransactionAction, String?, String?) -> Unit,
    private val onItemClicked: (Int) -> Unit
) : BaseTransactionRecyclerViewAdapter(onButtonClicked, featureFlagProvider), Filterable {
    /**
     * Taken from the RecyclerView on attach and from the parent on each holder creation. Used to
     * inflate extra rows, load thumbnails and build the filter util.
     */
    private lateinit var context: Context
    /**
     * Keeps the constructor's list. Since transactions is only reassigned and never changed in
     * place, each filter starts from all the original rows rather than from the last result.
     */
    private val unfilteredTransactionList = transactions
    /** The rows as shown now, after any filter; click positions index this list. */
    val currentTransactions: List<Any?> get() = transactions
    /**
     * Android runs performFiltering on a worker thread and publishResults on the main thread, so
     * the list swap and the notify happen on the main thread.
     */
    private val transactionFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // Null rows are dropped before filtering, and the util also gets the adapter's
            // context.
            val filterResults = TransactionFilterUtil(unfilteredTransactionList.filterNotNull(), context)
                .performFiltering(constraint)
            return FilterResults().also {
                it.values = filterResults
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // A null result leaves the current rows as they are, but the whole list is still
            // redrawn.
            results?.values?.let {
                transactions = it as List<Any?>
            }
            notifyDataSetChanged()
        }
    }

    //region RecyclerView.Adapter
    @SuppressLint("InflateParams")
    private fun addExtendedRow(
        holder: FTDSTransactionListItemViewHolder,
        transaction: ZelleTransaction,
        currentDate: LocalDate = LocalDate.now(),
        position: Int
    ) {
        // Inflated without a parent because the holder attaches it through setExtraView. A tap
        // anywhere on it reports the position captured when the row was bound.
        val extendedRow = LayoutInflater.from(context).inflate(
            R.layout.ftds_transaction_list_item_actions, null
        ).apply {
            setOnClickListener {
                onItemClicked(position)
            }
        }
        // Attached before the memo row is filled, so displayMemoRow and its recipient checks run
        // with the extra view already set.
        holder.setExtraView(extendedRow)
        if (transaction.displayMemoLine) {
            displayMemoRow(holder, extendedRow, transaction)
        } else {
            extendedRow.findViewById<ConstraintLayout>(R.id.transactionMessageRow).visibility =
                View.GONE
        }
        // Button visibility is decided apart from the memo. setTransactionButtons gets the item
        // view and the same date, so its buttons match this decision.
        if (transaction.displayActionButtons(currentDate, featureFlagProvider)) {
            extendedRow.findViewById<LinearLayout>(R.id.transactionActionsButtonsRow).visibility =
                View.VISIBLE
            setTransactionButtons(transaction, holder.itemView, currentDate)
        } else {
            extendedRow.findViewById<LinearLayout>(R.id.transactionActionsButtonsRow).visibility =
                View.GONE
        }
    }

    @SuppressLint("InflateParams")
    private fun addSplitPaymentList(
        holder: FTDSTransactionListItemViewHolder,
        transaction: ZelleTransaction,
        position: Int
    ) {
        // Use LayoutInflater to inflate your extended row
        val extendedRow = LayoutInflater.from(context).inflate(
            R.layout.ftds_transaction_list_item_split_transaction, null
        )
        holder.setExtraView(extendedRow)
        if (transaction.displayMemoLine) {
            displayMemoRow(holder, extendedRow, transaction)
        } else {
            extendedRow.findViewById<LinearLayout>(R.id.splitTransactionMessageRow).visibility =
                View.GONE
        }
        // Each split payment gets its own nested adapter over its requests, and a null requests
        // list gives an empty nested list. Tapping a request reports the parent row's position.
        val adapter = SplitRequestRecyclerViewAdapter(
            transaction.requests.orEmpty(),
            featureFlagProvider = featureFlagProvider,
            onButtonClicked = onButtonClicked
        ) {
            onItemClicked(position)
        }
        extendedRow.findViewById<RecyclerView>(R.id.splitTransactionRecyclerView).adapter =
            adapter
    }

    private fun buildSplitTransactionListItemHolder(
        holder: FTDSTransactionListItemViewHolder,
        position: Int,
        transaction: ZelleTransaction,
        listSize: Int,
    ) {
        // Null when the transaction has no created date, so the status text is then null.
        val formattedDate = transaction.createdDate?.let { DateFormatUtils.formatDate(it) }
        val transactionListItem = FTDSTransactionListItem.Builder().apply {
            // The title and subtitle are the same fixed strings for every split request, and the
            // left icon and its tint are cleared.
            primaryText = holder.itemView.context.getString(R.string.split_request_title)
            secondaryText = holder.itemView.context.getString(
                R.string.split_request_sent
            )
            formatAmount(
                transaction.amountValue,
                transaction.direction(currentDate)
            )
            statusText = formattedDate
            leftIconDrawable = null
            leftIconTintColor = null
        }.build()
        // With 5 rows, positions 0 to 3 draw a divider and position 4, the last, does not. Section
        // header rows count toward the size.
        holder.bind(
            listItem = transactionListItem,
            showDivider = position < listSize - 1
        )
        // This holder type comes from the transaction for the adapter's date and is separate from
        // the RecyclerView view type.
        holder.type = transaction.listItemType(currentDate)
        addSplitPaymentList(holder, transaction, position)
    }

    private fun buildTransactionListItemHolder(
        holder: FTDSTransactionListItemViewHolder,
        position: Int,
        transaction: ZelleTransaction,
        listSize: Int
    ) {
        val transactionListItem = FTDSTransactionListItem.Builder().apply {
            primaryText = transaction.primaryListItemText.orEmpty()
            secondaryText = transaction.secondaryListItemText(currentDate).orEmpty()
            formatAmount(
                transaction.amountValue,
                transaction.direction(currentDate)
            )
            statusText = transaction.statusText(currentDate)
        }.build()
        holder.bind(
            listItem = transactionListItem,
            showDivider = position < listSize - 1
        )
        holder.type = transaction.listItemType(currentDate)
        val contactCircle = holder.itemView.findViewById<ContactCircle>(
            R.id.contactCircle
        )

        // A null thumbnail assigns a null image, so a recycled holder does not keep the previous
        // row's picture. The circle is marked not Zelle ready on every bind.
        val bitmap = transaction.thumbnail?.let { ThumbnailBitmapLoader.loadBitmap(context, it) }
        contactCircle.imageResource = bitmap
        contactCircle.initials = transaction.initials
        contactCircle.isZelleReady = false
        if (transaction.displayExtendedRow(currentDate, featureFlagProvider)) {
            // Passes the adapter's date rather than relying on the method's default of today.
            addExtendedRow(holder, transaction, currentDate, position)
        } else {
            // Clears any extended row that a recycled holder showed for an earlier transaction.
            holder.setExtraView(null)
        }
    }

    private fun displayMemoRow(
        holder: FTDSTransactionListItemViewHolder,
        extendedRow: View,
        transaction: ZelleTransaction
    ) {
        val memoTextView =
            extendedRow.findViewById<TextView>(R.id.transactionMemoText)
        transaction.memoLine?.let {
            // The memo is placed into the memo_line_wrapper format string, and a null memo sets no
            // text.
            memoTextView?.text = String.format(
                holder.itemView.context.getString(R.string.memo_line_wrapper), it
            )
        } ?: run {
            memoTextView?.text = null
        }
        // Before the first draw after layout, if the first line is ellipsized, the text is rebuilt
        // so the ellipsis sits inside the quotes. Returning true lets the draw continue.
        memoTextView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // A null layout, meaning not laid out yet, waits for a later pass.
                val layout = memoTextView.layout ?: return true
                memoTextView.viewTreeObserver.removeOnPreDrawListener(this)
                // Only a positive start offset on the first line rebuilds the text. For example,
                // an offset of 20 passes the raw memo and 20 to the formatter.
                val ellipsisIndex = layout.getEllipsisStart(0)
                if (ellipsisIndex > 0) {
                    memoTextView.text = Formatters.ellipseStringInsideOfQuotes(
                        transaction.memoLine,
                        ellipsisIndex,
                    )
                }
                // Continue drawing the view on the next pass
                return true
            }
        })
        // Receives the holder's whole item view rather than the extended row, so its lookups by id
        // search the item view.
        setRecipientMustEnrollDetails(transaction, holder.itemView)
    }

    /**
     * Any row that is not a String is cast to ZelleTransaction. Split payments get their own type
     * so that they get a holder without the inserted contact circle.
     */
    override fun getItemViewType(position: Int): Int = if (transactions[position] is String) {
        TYPE_SECTION_HEADER
    } else if ((transactions[position] as ZelleTransaction).activityType == ActivityType.PAYMENT_SPLIT) {
        TYPE_SPLIT_PAYMENT_ITEM
    } else {
        TYPE_ITEM
    }

    override fun getItemCount(): Int = transactions.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FTDSListSectionHeaderViewHolder -> transactions[position]?.let {
                holder.bind(it as String)
            }

            is FTDSTransactionListItemViewHolder -> {
                val transaction = transactions[position] as ZelleTransaction
                val listItemType = transaction.activityType
                // Only PAYMENT_SPLIT takes the split builder and returns early. A null or any
                // other activity type falls through to the standard builder.
                listItemType?.let {
                    when (it) {
                        ActivityType.PAYMENT_SPLIT -> {
                            buildSplitTransactionListItemHolder(
                                holder = holder,
                                position = position,
                                transaction = transaction,
                                listSize = transactions.size
                            )
                            return
                        }
                        else -> {}
                    }
                }
                buildTransactionListItemHolder(
                    holder = holder,
                    position = position,
                    transaction = transaction,
                    listSize = transactions.size
                )
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Set here too, so a filter applied right after attaching has the context.
        context = recyclerView.context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Refreshed on every holder creation as well as on attach.
        context = parent.context
        return when (viewType) {
            TYPE_ITEM -> onCreateListItemViewType(parent)
            TYPE_SECTION_HEADER -> {
                FTDSListSectionHeaderViewHolder.Factory.create(parent)
            }

            TYPE_SPLIT_PAYMENT_ITEM -> {
                // Split rows use the plain factory holder with no contact circle added.
                FTDSTransactionListItemViewHolder.ViewHolderFactory.create(parent, onItemClicked)
            }

            else -> onCreateListItemViewType(parent)
        }
    }

    private fun onCreateListItemViewType(parent: ViewGroup): FTDSTransactionListItemViewHolder {
        val holder = FTDSTransactionListItemViewHolder.ViewHolderFactory.create(parent, onItemClicked)
        val view = holder.itemView
        // The circle layout is inflated with the parent's layout params but not attached, then
        // inserted at index 0 of the LinearLayout that holds the icon image, so it comes before
        // the icon. The standard builder later looks up the contact circle by id in the item view.
        val viewContactCircle = LayoutInflater.from(parent.context).inflate(
            R.layout.transaction_list_item_circle, parent, false
        ).also {
            // Find the parent LinearLayout in the inflated view
            val parentLinearLayout = view.findViewById<ImageView>(R.id.iconImageView).parent as LinearLayout
            // Add the viewContactCircle to the beginning of the parent LinearLayout
            parentLinearLayout.addView(it, 0)
        }
        return holder
    }

    private fun setRecipientMustEnrollDetails(
        transaction: ZelleTransaction,
        extendedRow: View
    ) {
        // Does nothing unless the recipient must enroll, so the buttons row, icon and message are
        // then left as they were.
        if (transaction.recipientMustEnroll) {
            extendedRow.findViewById<LinearLayout>(R.id.transactionActionsButtonsRow).let {
                // Determine visibility based on transaction status
                if (transaction.canCancelPayment(currentDate, featureFlagProvider)) {
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            }
            extendedRow.findViewById<ImageView>(R.id.transactionActionsMessageIcon).let {
                it.setTintColor(R.color.fill_color_warning, extendedRow.context)
                it.visibility = View.VISIBLE
                it.setImageResource(
                    R.drawable.ic_warning
                )
            }
            extendedRow.findViewById<TextView>(R.id.transactionActionsMessage).let {
                it.visibility = View.VISIBLE
                // Expired transactions get the did-not-enroll message, and all others get the
                // not-enrolled one.
                it.text = if (transaction.isExpired(currentDate)) {
                    extendedRow.context.getString(R.string.transaction_item_recipient_did_not_enroll)
                } else {
                    extendedRow.context.getString(R.string.transaction_item_recipient_not_enrolled)
                }
            }
        }
    }

    override fun getFilter(): Filter = transactionFilter
    //endregion

    companion object {
        /**
         * These values are only compared inside this adapter, so any three distinct ints keep the
         * routing working.
         */
        private const val TYPE_SECTION_HEADER = 1
        private const val TYPE_ITEM = 2
        private const val TYPE_SPLIT_PAYMENT_ITEM = 4
    }
}
