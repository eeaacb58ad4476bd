/*
 * Adapts a flat list of transaction data holders into a RecyclerView whose rows can be transaction
 * items, section headers, a "View All" button, a loading spinner, failure or empty-state messages,
 * or a no-search-results row. Assigning `dataHolders` redraws the whole list. `getItemViewType`
 * maps each holder's class to one of the companion constants. `onCreateViewHolder` turns that
 * constant into an inflated layout and view holder, and `onBindViewHolder` picks its branch by
 * view holder class and casts the holder at that position back to the class the type mapping
 * implies. The `Context` captured while creating rows is later passed to the amount-text extension
 * when binding transaction items. Loading rows also send accessibility focus and announcements as
 * they attach and detach.
 */
package com.brarario.feature.movemoney.adapters

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.model.TransactionActivity
import com.brarario.feature.movemoney.model.generic.TransactionDataHolder
import com.brarario.feature.movemoney.model.generic.TransactionDataHolderActivity
import com.brarario.feature.movemoney.model.generic.TransactionDataHolderActivityHeader
import com.brarario.feature.movemoney.model.generic.TransactionDataHolderLoadingIndicator
import com.brarario.feature.movemoney.model.generic.TransactionDataHolderNoSearchResults
import com.brarario.feature.movemoney.model.generic.TransactionDataHolderRecurringActivity
import com.brarario.feature.movemoney.model.generic.TransactionMessageDataHolderEndOfActivityHistory
import com.brarario.feature.movemoney.model.generic.TransactionMessageDataHolderFullFail
import com.brarario.feature.movemoney.model.generic.TransactionMessageDataHolderNoActivities
import com.brarario.feature.movemoney.model.generic.TransactionMessageDataHolderPartialFail
import com.brarario.feature.movemoney.model.generic.TransactionMessageDataHolderViewAllButton
import listitem.FTDSListSectionHeaderViewHolder
import listitem.FTDSTransactionListItemViewHolder

/**
 * A [RecyclerView.Adapter] for displaying transaction data.
 * Setting [dataHolders] updates the list to display the new set.
 *
 * @param transactionActivityCardClickedListener a listener which will be notified when a list item is clicked.
 * @param viewAllTransactionActivityClickedListener a listener which will be notified when the "View All" button is clicked
 */
class ActivitiesRecyclerViewAdapter(
        private val transactionActivityCardClickedListener: (TransactionActivity?) -> Unit,
        private val viewAllTransactionActivityClickedListener: (() -> Unit)? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Captured from the parent in `onCreateViewHolder` and passed to `updateAmountText` during
     * binding; it stays null until the first view holder is created.
     */
    private var context: Context? = null

    /**
     * Every assignment replaces the whole list and calls `notifyDataSetChanged`, so all visible
     * rows are rebound, even when only one item changed.
     */
    var dataHolders: List<TransactionDataHolder> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return dataHolders.size
    }

    /**
     * The constant returned here is the `viewType` that `onCreateViewHolder` receives, so each
     * holder class must map to the type whose view holder the bind branch expects.
     */
    override fun getItemViewType(position: Int): Int {
        return when (dataHolders[position]) {
            is TransactionDataHolderActivity -> ACTIVITY
            is TransactionDataHolderRecurringActivity -> RECURRING_ACTIVITY
            is TransactionDataHolderActivityHeader -> HEADER
            is TransactionMessageDataHolderViewAllButton -> VIEW_ALL_BUTTON
            is TransactionDataHolderLoadingIndicator -> LOADING
            is TransactionMessageDataHolderPartialFail -> PARTIAL_FAIL
            is TransactionMessageDataHolderFullFail -> FULL_FAIL
            is TransactionMessageDataHolderNoActivities -> NO_ACTIVITIES
            is TransactionMessageDataHolderEndOfActivityHistory -> END_OF_HISTORY
            is TransactionDataHolderNoSearchResults -> NO_SEARCH_RESULTS
            else -> HEADER
        }
    }

    /**
     * Branches on the view holder's class rather than the view type; the casts inside rely on
     * `getItemViewType` having paired this position's holder with that view holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FTDSTransactionListItemViewHolder -> {
                val item = dataHolders[position]
                // When `prepareListItem` returns null, neither the list item nor the amount text
                // is bound for this row.
                when (val listItem = item.prepareListItem()) {
                    null -> {
                    }
                    else -> {
                        // Only recurring activities supply an activity for the amount text. For a
                        // plain activity this is null, so `updateAmountText` matches none of its
                        // cases and changes nothing.
                        val activity = when (item) {
                            is TransactionDataHolderRecurringActivity -> item.activity
                            else -> null
                        }
                        holder.bindListItem(item, listItem, transactionActivityCardClickedListener)
                        // Runs after `bindListItem`, so the bold recurring-payment text it writes
                        // to the amount and status views is what stays on screen.
                        holder.updateAmountText(activity, context)
                    }
                }
            }
            is FTDSListSectionHeaderViewHolder -> {
                // Safe only while the HEADER view type is produced for this holder class, since
                // the cast assumes it.
                val headerDataHolder = dataHolders[position] as TransactionDataHolderActivityHeader
                holder.apply {
                    binding.titleText.text = headerDataHolder.headerText
                }
            }
            is ViewAllButtonViewHolder -> {
                val dataHolder = dataHolders[position] as TransactionMessageDataHolderViewAllButton
                holder.apply {
                    val viewAllString = rootView.context.getString(dataHolder.resourceStringID)
                    val viewAllSpannableString = SpannableString(viewAllString)
                    // The underline span covers the whole string, from index 0 to its length, so
                    // the label looks like a link.
                    viewAllSpannableString.setSpan(UnderlineSpan(), 0, viewAllSpannableString.length, 0)
                    binding.buttonViewAll.text = viewAllSpannableString
                    // The click listener is optional; when none was given to the constructor,
                    // tapping the button does nothing.
                    binding.buttonViewAll.setOnClickListener {
                        viewAllTransactionActivityClickedListener?.invoke()
                    }
                }
            }
            is FullFailViewHolder -> {
                val dataHolder = dataHolders[position] as TransactionMessageDataHolderFullFail
                holder.apply {
                    binding.textViewMessage.text = rootView.context.getString(dataHolder.resourceStringID)
                }
            }
            is PartialFailViewHolder -> {
                val dataHolder = dataHolders[position] as TransactionMessageDataHolderPartialFail
                holder.apply {
                    binding.textViewMessage.text = rootView.context.getString(dataHolder.resourceStringID)
                }
            }
            is NoActivitiesViewHolder -> {
                val dataHolder = dataHolders[position] as TransactionMessageDataHolderNoActivities
                holder.apply {
                    binding.textViewMessage.text = rootView.context.getString(dataHolder.resourceStringID)
                }
            }
            is EndOfHistoryViewHolder -> {
                val dataHolder = dataHolders[position] as TransactionMessageDataHolderEndOfActivityHistory
                holder.apply {
                    binding.textViewMessage.text = rootView.context.getString(dataHolder.resourceStringID)
                }
            }
            is LoadingViewHolder -> {
                val dataHolder = dataHolders[position] as TransactionDataHolderLoadingIndicator
                holder.apply {
                    // The spinner's description is set now, but the "finished" string is only
                    // stored as a resource id and read in `onViewDetachedFromWindow`.
                    binding.progressBarLoadingIndicator.spinnerContentDescription = binding.root.context.getString(dataHolder.loadingStringID)
                    finishLoadingContentDescriptionId = dataHolder.finishedStringID
                }
            }
        }
    }

    /**
     * Chooses a layout and view holder from the view type. The alert-message layout is shared by
     * full-fail, no-activities, end-of-history and any unknown type, and unknown types get a
     * `PartialFailViewHolder`.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        // Overwritten on every creation; it holds the most recent parent's context for later
        // binding.
        context = parent.context
        return when (viewType) {
            HEADER -> {
                val itemView = inflater.inflate(
                        R.layout.ftds_item_view_transaction_list_header, parent, false)
                FTDSListSectionHeaderViewHolder(itemView)
            }
            // One-off and recurring activities share the same layout and view holder type; they
            // differ only in what `onBindViewHolder` passes to `updateAmountText`.
            ACTIVITY, RECURRING_ACTIVITY -> {
                val itemView = inflater.inflate(
                        R.layout.ftds_item_view_transaction_list_item, parent, false)
                FTDSTransactionListItemViewHolder(itemView, null)
            }
            VIEW_ALL_BUTTON -> {
                val itemView = inflater.inflate(R.layout.item_view_mm_activity_view_all_button, parent, false)
                ViewAllButtonViewHolder(itemView)
            }
            LOADING -> {
                val itemView = inflater.inflate(R.layout.item_view_mm_activity_loading, parent, false)
                LoadingViewHolder(itemView)
            }
            FULL_FAIL -> {
                val itemView = inflater.inflate(R.layout.item_view_mm_activity_alert_message, parent, false)
                FullFailViewHolder(itemView)
            }
            PARTIAL_FAIL -> {
                val itemView = inflater.inflate(R.layout.item_view_mm_activity_alert_message_partial_fail, parent, false)
                PartialFailViewHolder(itemView)
            }
            NO_ACTIVITIES -> {
                val itemView = inflater.inflate(R.layout.item_view_mm_activity_alert_message, parent, false)
                NoActivitiesViewHolder(itemView)
            }
            END_OF_HISTORY -> {
                val itemView = inflater.inflate(R.layout.item_view_mm_activity_alert_message, parent, false)
                EndOfHistoryViewHolder(itemView)
            }
            NO_SEARCH_RESULTS -> {
                val itemView = inflater.inflate(R.layout.item_view_mm_search_no_results, parent, false)
                NoSearchResultsViewHolder(itemView)
            }
            else -> {
                val itemView = inflater.inflate(R.layout.item_view_mm_activity_alert_message, parent, false)
                PartialFailViewHolder(itemView)
            }
        }
    }

    /**
     * A loading row sends a focus event as it appears, so accessibility services notice the
     * spinner.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)

        if (holder is LoadingViewHolder) {
            holder.itemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    /**
     * When a loading row leaves the window, for example after the list is replaced with loaded
     * results, its stored "finished" string is announced. It uses the id saved during binding.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        if (holder is LoadingViewHolder) {
            val contentDescription = holder.binding.root.context.getString(holder.finishLoadingContentDescriptionId)
            holder.itemView.announceForAccessibility(contentDescription)
        }
    }

    /**
     * Values of the RecyclerView view type; each must be distinct, because `getItemViewType` and
     * `onCreateViewHolder` match on them.
     */
    companion object {
        const val ACTIVITY = 0
        const val RECURRING_ACTIVITY = 1
        const val HEADER = 2
        const val VIEW_ALL_BUTTON = 3
        const val LOADING = 4
        const val FULL_FAIL = 5
        const val PARTIAL_FAIL = 6
        const val NO_ACTIVITIES = 7
        const val END_OF_HISTORY = 8
        const val NO_SEARCH_RESULTS = 9
    }

}
