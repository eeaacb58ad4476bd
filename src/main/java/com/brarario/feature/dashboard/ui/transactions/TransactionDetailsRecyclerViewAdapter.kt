/*
 * Feeds a RecyclerView a transaction detail screen in which position 0 always shows a summary
 * bound from details, and every later position n shows items[n - 1], so the item count is
 * items.size + 1. getItemViewType picks a row kind from each item's headerText, item and isContact
 * fields. onCreateViewHolder inflates the matching holder for that kind, and onBindViewHolder
 * dispatches on the holder's class to fill its views. Contact, info and image rows forward taps to
 * onItemClicked with the bound item.
 */
package com.brarario.feature.dashboard.ui.transactions

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.brarario.feature.dashboard.R

import listitem.FTDSListSectionHeaderViewHolder

/**
 * Recycler view adapter for displaying transaction details
 *
 * @property details Main details for the transaction
 * @property items Transaction details list items
 * @property onItemClicked Click listener for an item
 */
class TransactionDetailsRecyclerViewAdapter(
    private val details: TransactionDetails,
    private val items: List<UnifiedTransactionProperties>,
    private val onItemClicked: (item: UnifiedTransactionProperties) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type ids are returned by getItemViewType and read by onCreateViewHolder;
     * CONTACT_ITEM_VIEW_TYPE has no branch of its own there and is built by the else case.
     */
    companion object {
        // View types
        const val SECTION_HEADER_VIEW_TYPE = 1
        const val DETAILS_ITEM_VIEW_TYPE = 2
        const val CONTACT_ITEM_VIEW_TYPE = 3
        const val INFO_ITEM_VIEW_TYPE = 4
        const val SPACE_ITEM_VIEW_TYPE = 5
        const val VIEW_IMAGE = 6
    }

    /**
     * {@inheritDoc}
     */
    override fun getItemCount(): Int = items.size + 1

    /**
     * {@inheritDoc}
     */
    override fun getItemViewType(position: Int): Int =
        if (position == 0) {
            // The summary row takes position 0 whatever items holds, so an empty list still yields
            // one row.
            DETAILS_ITEM_VIEW_TYPE
        } else {
            // The index is shifted down by one because position 0 is the summary row.
            val item = items[position - 1]
            when {
                // Only a non-null empty headerText enters this branch; a null headerText falls
                // through to the checks below.
                item.headerText?.isEmpty() == true -> {
                    when {
                        // For example, headerText "" with item null or "" gives a spacer, while
                        // headerText "" with a non-empty item and isContact true gives a contact
                        // row.
                        item.item.isNullOrEmpty() -> {
                            SPACE_ITEM_VIEW_TYPE
                        }
                        item.isContact -> {
                            CONTACT_ITEM_VIEW_TYPE
                        }
                        else -> {
                            INFO_ITEM_VIEW_TYPE
                        }
                    }
                }
                // This checks whether the item text contains the character 6 anywhere, and it is
                // reached only when headerText is null or non-empty.
                item.item?.contains("6") == true -> {
                    VIEW_IMAGE
                }
                else -> {
                    // Any remaining item, including one with a null headerText and a null item, is
                    // shown as a section header.
                    SECTION_HEADER_VIEW_TYPE
                }
            }
        }

    /**
     * {@inheritDoc}
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The holder's class, not the position, decides the binding, so the classes created in
        // onCreateViewHolder must match the ones tested here.
        when (holder) {
            is TransactionDetailsViewHolder -> holder.bindView(details)
            else -> {
                // Every non-summary holder sits at position 1 or later; SpaceViewHolder matches no
                // branch below, so spacer rows bind no data.
                val item = items[position - 1]
                when (holder) {
                    is FTDSListSectionHeaderViewHolder -> bindTransactionHeaderItem(holder, item)
                    is TransactionContactViewHolder ->
                        with(holder.binding) {
                            val phoneNumber =
                                item.value?.run {
                                    if (startsWith("http")) {
                                        replace("https://", "").replace("http://", "").trimEnd('/')
                                    } else {
                                        this
                                    }
                                }

                            // item.icon is used as a drawable resource id, placed at the start of
                            // the name text.
                            propertyNameTextView.setCompoundDrawablesWithIntrinsicBounds(
                                ResourcesCompat.getDrawable(
                                    holder.itemView.resources,
                                    item.icon,
                                    null,
                                ),
                                null,
                                null,
                                null,
                            )
                            propertyNameTextView.text = item.item
                            propertyValueTextView.text = phoneNumber
                            // The listener is set again on each bind so a recycled holder reports
                            // its current item.
                            root.setOnClickListener { onItemClicked(item) }
                        }
                    is TransactionInfoViewHolder ->
                        with(holder.binding) {
                            propertyNameTextView.text = item.item
                            propertyValueTextView.text = item.value
                            root.setOnClickListener { onItemClicked(item) }
                        }
                    is ViewImageViewHolder -> {
                        with(holder) {
                            // Image rows always show the same right chevron and use headerText,
                            // not item, as their label.
                            binding.listItemIconLeft.setImageDrawable(
                                ContextCompat.getDrawable(
                                    binding.root.context,
                                    R.drawable.chevron_carot_right,
                                ),
                            )
                            binding.textViewImage.text = item.headerText
                            binding.root.setOnClickListener { onItemClicked(item) }
                        }
                    }
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any unlisted view type falls to the else branch and produces a contact holder.
        return when (viewType) {
            SECTION_HEADER_VIEW_TYPE -> {
                // Headers come from the shared list item factory instead of a layout inflated
                // here.
                FTDSListSectionHeaderViewHolder.Factory.create(parent)
            }
            DETAILS_ITEM_VIEW_TYPE -> {
                TransactionDetailsViewHolder(
                    inflater.inflate(
                        R.layout.item_view_transaction_details,
                        parent,
                        false,
                    ),
                )
            }
            INFO_ITEM_VIEW_TYPE -> {
                TransactionInfoViewHolder(
                    inflater.inflate(
                        R.layout.item_view_transaction_info,
                        parent,
                        false,
                    ),
                )
            }
            SPACE_ITEM_VIEW_TYPE -> {
                SpaceViewHolder(
                    inflater.inflate(
                        R.layout.item_view_details_space,
                        parent,
                        false,
                    ),
                )
            }
            VIEW_IMAGE -> {
                ViewImageViewHolder(
                    inflater.inflate(
                        R.layout.item_view_image,
                        parent,
                        false,
                    ),
                )
            }
            else -> {
                TransactionContactViewHolder(
                    inflater.inflate(
                        R.layout.item_view_transaction_contact,
                        parent,
                        false,
                    ),
                )
            }
        }
    }

    /**
     * Bind a given header item to the view holder
     *
     * @param viewHolder Section header view holder
     * @param item Transaction item properties with header text set
     */
    private fun bindTransactionHeaderItem(
        viewHolder: FTDSListSectionHeaderViewHolder,
        item: UnifiedTransactionProperties,
    ) {
        // The content description mirrors the title so accessibility services read the header
        // text.
        viewHolder.binding.titleText.text = item.headerText
        viewHolder.binding.titleText.contentDescription = item.headerText
    }
}
