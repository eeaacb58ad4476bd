/*
 * Shows account detail rows followed by advisor cards in one RecyclerView list, and reports taps
 * back through the constructor callback. Positions below items.size map to AccountDetailsItemData
 * and are classified into header, comment, actionable, spacer or plain rows; positions past that
 * index into advisors. getItemViewType picks the row kind, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder fills it by checking the holder's class. Assigning either
 * list triggers a full rebind.
 */
package com.brarario.feature.dashboard.ui.accountdetail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvenia.mobilebanking.ftbcore.extensions.formatPhoneNumber
import com.brarario.core.contract.accounts.models.AccountDetailsItemData
import com.brarario.feature.dashboard.R
import com.brarario.feature.dashboard.databinding.ItemAccountDetailsActionBinding
import com.brarario.feature.dashboard.databinding.ItemViewDetailsAdvisorBinding
import com.brarario.feature.dashboard.databinding.ItemViewDetailsCommentBinding
import com.brarario.feature.dashboard.network.model.Advisor
import listitem.FTDSListItemViewHolder
import listitem.FTDSListSectionHeaderViewHolder
import models.listitem.FTDSListItem

/**
 * Receives the tapped action together with its value: an email address, a raw phone number, or an
 * empty string for the nickname row.
 */
class ListItemsRecyclerViewAdapter(
    private val onItemClicked: (ActionType, String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val SECTION_HEADER_VIEW_TYPE = 1
        private const val LIST_ITEM_VIEW_TYPE = 2
        private const val LIST_COMMENT_VIEW_TYPE = 3
        private const val LIST_SPACE_VIEW_TYPE = 4
        private const val LIST_ACTIONABLE_VIEW_TYPE = 5
        private const val LIST_ADVISOR_VIEW_TYPE = 6
    }

    enum class ActionType {
        NICKNAME, OPEN_PHONE, OPEN_EMAIL
    }

    /**
     * Replacing the list redraws every row, since no diff is computed.
     */
    var items: List<AccountDetailsItemData> = listOf()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * A null value counts as zero advisors in getItemCount.
     */
    var advisors: List<Advisor>? = listOf()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Advisor rows always follow all detail rows, so any position at or past items.size is an
     * advisor; with 3 items, position 3 is the first advisor.
     */
    override fun getItemViewType(position: Int): Int = when {
        position >= items.size -> LIST_ADVISOR_VIEW_TYPE
        else -> getNonAdvisorViewType(position)
    }

    /**
     * The checks run in order, so the first match wins: an item with both a comment and headerText
     * becomes a comment row. A null mainText gives null from isEmpty, which fails the true check,
     * so it falls through to a plain list item; only an empty string makes a spacer.
     */
    private fun getNonAdvisorViewType(position: Int): Int = when {
        true == items[position].comment?.isNotEmpty() -> LIST_COMMENT_VIEW_TYPE
        true == items[position].actionable -> LIST_ACTIONABLE_VIEW_TYPE
        true == items[position].headerText?.isNotEmpty() -> SECTION_HEADER_VIEW_TYPE
        true == items[position].mainText?.isEmpty() -> LIST_SPACE_VIEW_TYPE
        else -> LIST_ITEM_VIEW_TYPE
    }

    /**
     * Adds advisors after items, so 4 items and 2 advisors give 6 rows.
     */
    override fun getItemCount(): Int = items.size + (advisors?.size ?: 0)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SECTION_HEADER_VIEW_TYPE -> FTDSListSectionHeaderViewHolder.Factory.create(parent)
            LIST_ITEM_VIEW_TYPE ->
                FTDSListItemViewHolder.Factory.create(parent, null)
            LIST_COMMENT_VIEW_TYPE -> {
                DetailsCommentViewHolder(
                    inflater.inflate(R.layout.item_view_details_comment, parent, false)
                )
            }
            LIST_SPACE_VIEW_TYPE -> {
                DetailsSpaceViewHolder(
                    inflater.inflate(R.layout.item_view_details_space, parent, false)
                )
            }
            LIST_ACTIONABLE_VIEW_TYPE -> {
                ActionableItemViewHolder(
                    inflater.inflate(R.layout.item_account_details_action, parent, false)
                )
            }
            LIST_ADVISOR_VIEW_TYPE -> AdvisorViewHolder(
                inflater.inflate(R.layout.item_view_details_advisor, parent, false)
            )
            else -> FTDSListItemViewHolder.Factory.create(parent, null)
        }
    }

    /**
     * Turns an adapter position into an advisors index; with 5 items, position 6 gives advisor
     * index 1.
     */
    private fun getAdvisorPosition(position: Int): Int = position - items.size

    /**
     * get item for a list that contains both comments and data items and advisors at the end
     */
    private fun getItemByPosition(position: Int): Any? = when {
        position < items.size -> {
            items[position]
        }
        else -> {
            // Returns null when advisors is null; getItemCount then adds no advisor rows, so this
            // position is not normally requested.
            advisors?.get(getAdvisorPosition(position)) ?: null
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only one of the two casts below succeeds for a given position; the other is null.
        val nonNullItem = getItemByPosition(position)
        val advisorItem = nonNullItem as? Advisor
        val dataItem = nonNullItem as? AccountDetailsItemData

        // DetailsSpaceViewHolder has no branch here, since its layout carries no data.
        when (holder) {
            is DetailsCommentViewHolder -> holder.binding.detailsCommentText.text = dataItem?.comment
            is ActionableItemViewHolder -> {
                holder.binding.actionText.text = dataItem?.mainText
                holder.itemView.setOnClickListener {
                    // Sends NICKNAME with an empty string, whatever the row's own data is.
                    onItemClicked.invoke(ActionType.NICKNAME, "")
                }
            }
            is AdvisorViewHolder -> {
                // The first and last names are joined with a single space.
                val advisorName = listOf(advisorItem?.firstName, advisorItem?.lastName)
                    .joinToString(" ")
                holder.binding.advisorPosition.text = advisorItem?.jobTitle
                holder.binding.advisorName.text = advisorName

                // Case: no email to display
                if (true == advisorItem?.emailId.isNullOrEmpty()) {
                    holder.binding.advisorEmail.visibility = View.GONE
                } else {
                    holder.binding.advisorEmail.visibility = View.VISIBLE
                    holder.binding.advisorEmail.text = advisorItem?.emailId
                    holder.binding.advisorEmail.setOnClickListener {
                        // Reads the email when tapped and only calls back if it is still non-null.
                        advisorItem?.emailId?.let {
                            onItemClicked.invoke(ActionType.OPEN_EMAIL, it)
                        }
                    }
                }

                // Case: no phone number to display
                if (true == advisorItem?.phoneNumber.isNullOrEmpty()) {
                    holder.binding.advisorPhone.visibility = View.GONE
                } else {
                    holder.binding.advisorPhone.visibility = View.VISIBLE
                    // Only the displayed text is formatted; the callback below gets the
                    // unformatted number.
                    holder.binding.advisorPhone.text = advisorItem?.phoneNumber.formatPhoneNumber()
                    holder.binding.advisorPhone.setOnClickListener {
                        advisorItem?.phoneNumber?.let {
                            onItemClicked.invoke(ActionType.OPEN_PHONE, it)
                        }
                    }
                }
            }
            is FTDSListSectionHeaderViewHolder -> {
                bindTransactionHeaderItem(holder, dataItem)
            }
            is FTDSListItemViewHolder -> {
                // Resets the holder type before binding, so a recycled holder does not keep
                // styling from an earlier bind.
                holder.applyType(FTDSListItemViewHolder.Type.DEFAULT)
                holder.bindItem(
                    FTDSListItem(
                        leftIconDrawable = null,
                        leftIconTintColor = R.color.color_7f06071c,
                        primaryText = dataItem?.mainText ?: "",
                        primaryTextResId = null,
                        secondaryText = dataItem?.secondaryText ?: "",
                        secondaryTextResId = null,
                        statusText = null,
                        statusTextResId = null,
                        rightIconDrawable = null
                    ),
                    true
                )
            }
        }
    }

    private fun bindTransactionHeaderItem(
        holder: FTDSListSectionHeaderViewHolder,
        listItem: AccountDetailsItemData?
    ) {
        holder.binding.titleText.text = listItem?.headerText
        // Matches the spoken label to the visible header text for screen readers.
        holder.binding.titleText.contentDescription = listItem?.headerText
    }

    /**
     * Each holder binds its layout from the inflated root view by default, so onBindViewHolder can
     * reach its views through binding.
     */
    class ActionableItemViewHolder(
        rootView: View,
        val binding: ItemAccountDetailsActionBinding = ItemAccountDetailsActionBinding.bind(rootView)
    ) : RecyclerView.ViewHolder(rootView)

    class DetailsCommentViewHolder(
        rootView: View,
        val binding: ItemViewDetailsCommentBinding = ItemViewDetailsCommentBinding.bind(rootView)
    ) : RecyclerView.ViewHolder(rootView)

    /**
     * Has no binding because the spacer layout is never filled with data.
     */
    class DetailsSpaceViewHolder(
        rootView: View
    ) : RecyclerView.ViewHolder(rootView)

    class AdvisorViewHolder(
        rootView: View,
        val binding: ItemViewDetailsAdvisorBinding = ItemViewDetailsAdvisorBinding.bind(rootView)
    ) : RecyclerView.ViewHolder(rootView)
}
